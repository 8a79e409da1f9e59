/*
 * Runs validation for the login screen. Single-field checks return whatever ValidateLogin
 * produces. A full submit runs ValidateSubmitLogin as an Rx stream, and its outcome is published
 * on validationResult, which observers see only as read-only LiveData.
 */
package com.galrelor.brandedapp.feature.login

import androidx.lifecycle.LiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.core.functional.SingleLiveEvent
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginForm
import com.galrelor.brandedapp.feature.login.domain.interactor.model.LoginField
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationResult

class LoginViewModel(
  private val validateCredentials: ValidateLogin,
  private val validateSubmitLogin: ValidateSubmitLogin
) : DisposableViewModel() {

  private val _validationResult = SingleLiveEvent<Result<LoginValidationResult>>()
  val validationResult: LiveData<Result<LoginValidationResult>> = _validationResult

  /**
   * Sends an empty password with subject USERNAME so that only the username is judged.
   * validatePassword does the same with an empty username.
   */
  fun validateUsername(username: String) =
      validateCredentials(username, "", LoginField.USERNAME)

  fun validatePassword(password: String) =
      validateCredentials("", password, LoginField.PASSWORD)

  private fun validateCredentials(username: String, password: String, subject: LoginField) =
      validateCredentials.execute(LoginForm(username, password, subject))

  fun login(username: String, password: String) {
    // The subscription is kept in disposables. ResultMapper turns the stream's output into the
    // Result that handleLogin receives.
    disposables.add(validateSubmitLogin.execute(LoginForm(username, password))
        .compose(ResultMapper())
        .subscribe(ResultConsumer(::handleLogin)))
  }

  private fun handleLogin(result: Result<LoginValidationResult>) {
    // postValue lets this run off the main thread, and observers get the value on the main thread.
    _validationResult.postValue(result)
  }

}
