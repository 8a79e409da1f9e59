package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

/**
 * Body of the create-account request. Email and SMS notifications are allowed unless a value is
 * given.
 */
@JsonClass(generateAdapter = true)
data class CreateAccountRequest(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val password: String?,
    val cellPhone: String?,
    val allowReceivePromotionalEmails: Boolean?,
    val locationId: Int?,
    val allowReceiveEmails: Boolean? = true,
    val allowReceiveSms: Boolean? = true
)
