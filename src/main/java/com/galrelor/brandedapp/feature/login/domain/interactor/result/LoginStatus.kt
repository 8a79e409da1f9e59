package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Whether a user is signed in; the same states as [AuthorizationStatus].
 */
typealias LoginStatus = AuthorizationStatus
