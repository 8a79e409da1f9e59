/*
 * Create-account values as a data class with value equality; no defaults, plus a marketing opt-in
 * flag.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

data class CreateAccountParam(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val phone: String,
    val preferredLocationId: Long,
    val marketingEmailOptIn: Boolean
)
