/*
 * Validates a create-account form and returns a list of error codes, either for one field or for
 * the whole form. execute reads the form's subject to pick a single field check, and otherwise
 * falls back to validateForm, which runs every field check in a fixed order and joins their
 * results. Each field check runs its private rules, drops the nulls with listOfNotNull and keeps
 * only the first remaining error, so a field adds at most one error. An empty list means the
 * checked input passed.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountField
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationError
import com.galrelor.brandedapp.text.isValidEmail
import com.galrelor.brandedapp.text.isValidPasswordFormat
import com.galrelor.brandedapp.text.isValidPhoneNumber
import com.galrelor.brandedapp.text.validateLength

class ValidateCreateAccount : Interactor<CreateAccountForm, List<CreateAccountValidationError>> {

    /**
     * A null form yields an empty list rather than an error. Any subject not matched below,
     * including one that names no single field, validates the whole form.
     */
    override fun execute(param: CreateAccountForm?): List<CreateAccountValidationError> = param?.let {
        when (it.subject) {
            CreateAccountField.FIRST_NAME -> validateFirstName(it)
            CreateAccountField.LAST_NAME -> validateLastName(it)
            CreateAccountField.EMAIL -> validateEmail(it)
            CreateAccountField.PASSWORD -> validatePassword(it)
            CreateAccountField.CELL_PHONE -> validateCellPhone(it)
            CreateAccountField.LOCATION_ID -> validateLocation(it)
            else -> validateForm(it)
        }
    } ?: emptyList()

    /**
     * Errors come out grouped by field in the order first name, last name, email, password, cell
     * phone, location, so a form where every field fails gives exactly six entries.
     */
    fun validateForm(param: CreateAccountForm): List<CreateAccountValidationError> = with(param) {
        mutableListOf<CreateAccountValidationError>().apply {
            addAll(validateFirstName(param))
            addAll(validateLastName(param))
            addAll(validateEmail(param))
            addAll(validatePassword(param))
            addAll(validateCellPhone(param))
            addAll(validateLocation(param))
        }.toList()
    }

    fun validateFirstName(param: CreateAccountForm) = with(param) {
        // Presence is listed before length, so a blank first name reports only
        // FIRST_NAME_PRESENCE; take(1) discards any length error behind it.
        listOfNotNull(validateFirstNamePresence(param.firstName),
            validateFirstNameLength(param.firstName)).take(1)
    }

    fun validateLastName(param: CreateAccountForm) = with(param) {
        listOfNotNull(validateLastNamePresence(param.lastName),
            validateLastNameLength(param.lastName)).take(1)
    }

    fun validateEmail(param: CreateAccountForm) = with(param) {
        // Unlike the name fields, the length rule comes first here, so when validateLength(50)
        // fails, EMAIL_LENGTH is reported in place of any presence or format error.
        listOfNotNull(validateEmailLength(param.email),
            validateEmailPresence(param.email),
            validateEmailFormat(param.email)).take(1)
    }

    fun validatePassword(param: CreateAccountForm) = with(param) {
        // Same order as email but with 25 passed to validateLength: a length failure hides the
        // presence and format errors.
        listOfNotNull(validatePasswordLength(param.password),
            validatePasswordPresence(param.password),
            validatePasswordFormat(param.password)).take(1)
    }

    fun validateCellPhone(param: CreateAccountForm) = with(param) {
        listOfNotNull(validateCellPhonePresence(param.cellPhone),
            validateCellPhoneFormat(param.cellPhone)).take(1)
    }

    fun validateLocation(param: CreateAccountForm) = with(param) {
        // Only a presence rule applies, so this already yields at most one error without take(1).
        listOfNotNull(validateLocationPresence(param.preferredLocationId))
    }

    // Validation Rules

    private fun validateFirstNameLength(firstName: String) = firstName.run {
        // Both name fields pass the limit 50 to validateLength, and an error is produced only when
        // that call returns false.
        if (!firstName.validateLength(50)) CreateAccountValidationError.FIRST_NAME_LENGTH else null
    }

    private fun validateFirstNamePresence(firstName: String) = firstName.run {
        if (firstName.isBlank()) CreateAccountValidationError.FIRST_NAME_PRESENCE else null
    }


    private fun validateLastNameLength(lastName: String) = lastName.run {
        if (!lastName.validateLength(50)) CreateAccountValidationError.LAST_NAME_LENGTH else null
    }

    private fun validateLastNamePresence(lastName: String) = lastName.run {
        if (lastName.isBlank()) CreateAccountValidationError.LAST_NAME_PRESENCE else null
    }

    private fun validateEmailLength(email: String) = email.run {
        if (!email.validateLength(50)) CreateAccountValidationError.EMAIL_LENGTH else null
    }

    private fun validateEmailPresence(email: String) = email.run {
        if (email.isBlank()) CreateAccountValidationError.EMAIL_PRESENCE else null
    }

    private fun validateEmailFormat(email: String) = email.run {
        if (!email.isValidEmail()) CreateAccountValidationError.EMAIL_FORMAT else null
    }

    private fun validatePasswordLength(password: String) = password.run {
        if (!password.validateLength(25)) CreateAccountValidationError.PASSWORD_LENGTH else null
    }

    private fun validatePasswordPresence(password: String) = password.run {
        if (password.isBlank()) CreateAccountValidationError.PASSWORD_PRESENCE else null
    }

    private fun validatePasswordFormat(password: String) = password.run {
        if (!password.isValidPasswordFormat()) CreateAccountValidationError.PASSWORD_FORMAT else null
    }

    private fun validateCellPhonePresence(phone: String) = phone.run {
        if (phone.isBlank()) CreateAccountValidationError.CELL_PHONE_PRESENCE else null
    }

    private fun validateCellPhoneFormat(phone: String) = phone.run {
       if (!phone.isValidPhoneNumber()) CreateAccountValidationError.CELL_PHONE_FORMAT else null
    }

    /**
     * A location id of 0L counts as no location chosen; every other value, including negatives,
     * passes.
     */
    private fun validateLocationPresence(locationId: Long) = if (locationId == 0L)
            CreateAccountValidationError.LOCATION_ID_PRESENCE else null

    companion object

}
