/*
 * Each constant names a field and the rule it broke. Email and password have three rules each,
 * first and last name two, cell phone two, and location id only presence.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.result

/**
 * Create-account check failures; each field has presence, and some add length or format.
 */
enum class CreateAccountValidationError {
    FIRST_NAME_PRESENCE,
    FIRST_NAME_LENGTH,
    LAST_NAME_PRESENCE,
    LAST_NAME_LENGTH,
    EMAIL_PRESENCE,
    EMAIL_FORMAT,
    EMAIL_LENGTH,
    PASSWORD_PRESENCE,
    PASSWORD_FORMAT,
    PASSWORD_LENGTH,
    CELL_PHONE_PRESENCE,
    CELL_PHONE_FORMAT,
    LOCATION_ID_PRESENCE
}
