package com.galrelor.brandedapp.feature.splash.data.remote

/**
 * Online booking settings of one location, as the API sends them; the flag may be missing.
 */
data class OnlineBookingSettings(val selectTechnician: Boolean?)
