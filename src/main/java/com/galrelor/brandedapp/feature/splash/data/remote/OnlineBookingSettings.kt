package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

/**
 * Online booking settings of one location, as the API sends them; the flag may be missing.
 */
@JsonClass(generateAdapter = true)
data class OnlineBookingSettings(val selectTechnician: Boolean?)
