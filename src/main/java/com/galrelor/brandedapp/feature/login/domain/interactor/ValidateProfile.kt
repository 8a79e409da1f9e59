/*
 * Validates a ResetPasswordForm for a blank email and first name, either one field chosen by the
 * form's subject or both through validate. Each field yields at most one presence error, and
 * validate lists the email error before the first-name error, so a form with both blank gives two
 * entries in that order.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordField
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationError

class ValidateProfile : Interactor<ResetPasswordForm, List<ResetPasswordValidationError>> {

    /**
     * With a null form the result is empty; a subject other than EMAIL or FIRST_NAME runs both
     * checks.
     */
    override fun execute(param: ResetPasswordForm?): List<ResetPasswordValidationError> = param?.let {
        when (it.subject) {
            ResetPasswordField.EMAIL -> validateEmail(it)
            ResetPasswordField.FIRST_NAME -> validateFirstName(it)
            else -> validate(it)
        }
    } ?: emptyList()

    fun validate(param: ResetPasswordForm): List<ResetPasswordValidationError> = with(param) {
        mutableListOf<ResetPasswordValidationError>().apply {
            addAll(validateEmail(param))
            addAll(validateFirstName(param))
        }.toList()
    }

    fun validateEmail(param: ResetPasswordForm) = with(param) {
        listOfNotNull(validateEmailPresence(email))
    }

    fun validateFirstName(param: ResetPasswordForm) = with(param) {
        listOfNotNull(validateFirstNamePresence(firstName))
    }

    private fun validateFirstNamePresence(firstName: String) = firstName.run {
        // Whitespace-only input counts as blank here, the same as an empty string.
        if (isBlank()) ResetPasswordValidationError.ERROR_FIRST_NAME_PRESENCE else null
    }

    private fun validateEmailPresence(email: String) = email.run {
        if (isBlank()) ResetPasswordValidationError.ERROR_EMAIL_PRESENCE else null
    }
}
