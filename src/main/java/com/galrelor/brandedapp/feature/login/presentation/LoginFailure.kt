/*
 * Lists the kinds of login failure that the presentation layer tells apart.
 */
package com.galrelor.brandedapp.feature.login.presentation

enum class LoginFailure {
    PASSWORD_FAILED,
    LAST_ATTEMPT,
    DUPLICATE_ACCOUNT,
    ACCOUNT_LOCKED,
}
