/*
 * Runs the reset-password flow as a result stream. The form is checked, a validation-success
 * result is emitted, and then the request is submitted; a reset-success result follows before
 * completion. Validation errors become a ResetPasswordValidationErrors failure, while submission
 * errors pass through unchanged. No scheduler is set here, so validation runs on whichever thread
 * subscribes.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.ResetPasswordValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordForm
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationResult
import io.reactivex.Observable

class ValidateSubmitResetPassword(
    val validateResetPassword: ValidateProfile,
    val submitResetPassword: AuthenticateUser)
    : ObservableInteractor<ResetPasswordForm, ResetPasswordValidationResult> {

    /**
     * The request carries only the first name and email taken from the form.
     */
    private fun ResetPasswordForm.toRemote() = ResetPasswordParam(firstName, email)

    fun resetPassword(param: ResetPasswordForm): Observable<ResetPasswordValidationResult> {
        return Observable
            .create<ResetPasswordValidationResult> { emitter ->
                val validationErrors = validateResetPassword.execute(param)

                // Skipping all emissions when disposal happened during validation keeps the
                // submission from starting for a subscriber that has already gone.
                if (!emitter.isDisposed) {
                    if (validationErrors.isEmpty()) {
                        emitter.onNext(ResetPasswordValidationResult.VALIDATION_SUCCESS)

                        val disposable = submitResetPassword
                            .execute(param.toRemote())
                            .subscribe(
                                {
                                    emitter.onNext(ResetPasswordValidationResult.RESET_PASSWORD_SUCCESS)
                                    emitter.onComplete()
                                },
                                { error ->
                                    emitter.onError(error)
                                }
                            )

                        // Through this link, disposing the outer stream also cancels the
                        // submission subscription.
                        emitter.setDisposable(disposable)
                    } else {
                        // Both failure kinds arrive through onError, so subscribers tell them
                        // apart by exception type.
                        emitter.onError(ResetPasswordValidationErrors(validationErrors))
                    }
                }
            }
    }

    /**
     * A null form produces an IllegalArgumentException error stream rather than a thrown
     * exception.
     */
    override fun execute(param: ResetPasswordForm?): Observable<ResetPasswordValidationResult> {
        param?.let {
            return resetPassword(it)
        }

        return Observable.error(IllegalArgumentException())
    }
}
