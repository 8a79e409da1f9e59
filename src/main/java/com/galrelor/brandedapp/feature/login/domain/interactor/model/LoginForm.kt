/*
 * Holds the login username and password, with subject defaulting to FORM.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

class LoginForm(
    val username: String,
    val password: String,
    val subject: LoginField = LoginField.FORM
)
