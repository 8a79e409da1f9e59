/*
 * Backs a reset-password screen by checking one field at a time synchronously through the
 * ValidateProfile interactor and returning the errors at once, while a full submit runs
 * ValidateSubmitResetPassword as a stream. The submit outcome passes through ResultMapper and
 * reaches the view only through validationResult, so the screen must observe that LiveData to
 * learn the result.
 */
package com.galrelor.brandedapp.feature.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateProfile
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitResetPassword
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordField
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationResult
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationError

class ResetPasswordViewModel internal constructor(
    private val validateResetPassword: ValidateProfile,
    private val validateSubmitResetPassword: ValidateSubmitResetPassword
) : DisposableViewModel() {

    /**
     * Only handleResetPasswordResult writes this; the view gets the read-only validationResult
     * below.
     */
    private val _validationResult = MutableLiveData<Result<ResetPasswordValidationResult>>()
    val validationResult: LiveData<Result<ResetPasswordValidationResult>> = _validationResult

    /**
     * Sends an empty first name and marks EMAIL as the subject, so only the email takes part in
     * this check.
     */
    fun validateEmail(email: String): List<ResetPasswordValidationError> {
        return validateForm("", email, ResetPasswordField.EMAIL)
    }

    /**
     * Mirrors validateEmail: the email is left empty and FIRST_NAME is the subject.
     */
    fun validateFirstName(firstName: String): List<ResetPasswordValidationError> {
        return validateForm(firstName, "", ResetPasswordField.FIRST_NAME)
    }

    private fun validateForm(firstName: String, email: String, subject: ResetPasswordField) =
        validateResetPassword.execute(ResetPasswordForm(firstName, email, subject))

    fun resetPassword(firstName: String, email: String) {
        // The subscription is kept in disposables so it can be disposed along with the view model
        // instead of outliving it.
        disposables.add(
            validateSubmitResetPassword.execute(ResetPasswordForm(firstName, email))
                .compose(ResultMapper())
                .subscribe(::handleResetPasswordResult)
        )
    }

    private fun handleResetPasswordResult(result: Result<ResetPasswordValidationResult>) {
        // postValue lets the subscriber run on any thread; several posts made before the main
        // thread runs may collapse into the latest one.
        _validationResult.postValue(result)
    }
}
