/*
 * Values for a CreateAccountForm's subject; FORM is that form's default.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor.model

enum class CreateAccountField {
    FORM,
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PASSWORD,
    CELL_PHONE,
    LOCATION_ID
}
