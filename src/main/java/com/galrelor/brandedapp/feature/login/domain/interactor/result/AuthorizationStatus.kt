/*
 * Holds exactly two states, so an exhaustive when needs just two branches.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

enum class AuthorizationStatus {
    AUTHORIZED,
    UNAUTHORIZED
}
