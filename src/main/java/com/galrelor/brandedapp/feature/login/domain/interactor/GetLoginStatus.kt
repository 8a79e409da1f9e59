package com.galrelor.brandedapp.feature.login.domain.interactor

/**
 * Reads whether a user is signed in; the same interactor as [AuthorizationStateInteractor].
 */
typealias GetLoginStatus = AuthorizationStateInteractor
