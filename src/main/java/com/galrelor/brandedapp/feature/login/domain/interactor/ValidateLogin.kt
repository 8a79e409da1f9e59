/*
 * Validates a login form, checking the username, the password or both depending on the form's
 * subject, and returns one presence error for each blank field. execute picks a single-field check
 * from the subject and otherwise calls validate, which joins both checks with the username error
 * first.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginField
import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationError

class ValidateLogin : Interactor<LoginForm, List<LoginValidationError>> {

    /**
     * A null form gives an empty list, so callers see no errors rather than a failure.
     */
    override fun execute(param: LoginForm?): List<LoginValidationError> = param?.let {
        when (it.subject) {
            LoginField.USERNAME -> validateUsername(it)
            LoginField.PASSWORD -> validatePassword(it)
            else -> validate(it)
        }
    } ?: emptyList()

    fun validate(param: LoginForm): List<LoginValidationError> = with(param) {
        mutableListOf<LoginValidationError>().apply {
            addAll(validateUsername(param))
            addAll(validatePassword(param))
        }.toList()
    }

    fun validateUsername(param: LoginForm) = with(param) {
        listOfNotNull(validateUsernamePresence(username))
    }

    fun validatePassword(param: LoginForm) = with(param) {
        listOfNotNull(validatePasswordPresence(password))
    }

    private fun validatePasswordPresence(password: String) = password.run {
        // isBlank treats empty and whitespace-only input alike, so a password of three spaces
        // triggers the error.
        if (isBlank()) LoginValidationError.ERROR_PASSWORD_PRESENCE else null
    }

    private fun validateUsernamePresence(username: String) = username.run {
        if (isBlank()) LoginValidationError.ERROR_USERNAME_PRESENCE else null
    }
}
