package com.galrelor.brandedapp.feature.login.domain.interactor

/**
 * Access to the current authentication state; the same contract as [AuthorizationCheck].
 */
typealias AuthStateProvider = AuthorizationCheck
