/*
 * Values for a LoginForm's subject; FORM is that form's default.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

enum class LoginField {
    FORM,
    USERNAME,
    PASSWORD
}
