/*
 * Holds create-account input; defaults of empty, zero and FORM let a blank form be built without
 * arguments.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

class CreateAccountForm(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val password: String = "",
    val cellPhone: String = "",
    val preferredLocationId: Long = 0,
    val subject: CreateAccountField = CreateAccountField.FORM
)
