package com.galrelor.brandedapp.feature.login.domain.interactor

/**
 * An interactor that will allow to access current authentication state.
 * For accessing authentication tokens use [GetUserToken]
 */
interface AuthorizationCheck {
    val isLoggedIn: Boolean
}
