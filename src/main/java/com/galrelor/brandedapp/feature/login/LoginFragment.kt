/*
 * Runs a sign-in screen: the sign-in button or the keyboard's done action sends the email and
 * password to LoginViewModel, and the fragment reacts to what the model publishes on
 * validationResult. A success result arrives in two steps: validation success hides the form
 * behind a loading overlay, then authorization success restores it and finishes the host activity
 * with RESULT_OK. An error either marks the email and password fields or opens a dialog chosen by
 * the login failure reason. Navigation arguments decide whether the toolbar is modal and whether
 * the sign-in-later button appears.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.newrelic.NewRelicAnalyticsLogger
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.hideSoftKeyboard
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.navtooltip.addTextFieldPaddingFix
import com.galrelor.brandedapp.navtooltip.setupWithNavController
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.LoginValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationError
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginValidationResult
import com.galrelor.brandedapp.feature.login.renewal.error.RenewalLoginError
import com.galrelor.brandedapp.feature.login.presentation.LoginFailure
import com.galrelor.brandedapp.feature.login.presentation.mapping.toPresentation
import com.galrelor.branded.bellusstudio.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every helper looks its views up again through requireView(), so these methods may only run while
 * the fragment's view exists.
 */
class LoginFragment : Fragment() {

    /**
     * Supplies isModal and allowSkip, read lazily from the fragment's arguments on first use.
     */
    private val navArgs: LoginFragmentArgs by navArgs()

    /**
     * Obtained lazily from Koin as a ViewModel scoped to this fragment.
     */
    val model: LoginViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_login,
            container,
            false
        )
        return view
    }

    /**
     * The email is trimmed, so surrounding spaces are never validated or sent; the password in the
     * next method is passed exactly as typed.
     */
    private fun getUsernameString() = requireView().findViewById<TextInputEditText>(ViewIds.email)!!.text.toString().trim()

    private fun getPasswordString() = requireView().findViewById<TextInputEditText>(ViewIds.password)!!.text.toString()

    /**
     * Runs after onViewCreated, so viewLifecycleOwner is already available for the observer below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The observer is tied to the fragment's view lifecycle and is removed when the view is
        // destroyed. Results are delivered here only while the fragment is at least
        // started.
        model.validationResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    val validationResult = result.value
                    handleSuccessfulResult(validationResult)
                }
                is Result.Error -> handleErrorLogin(result.error)
            }
        }
    }

    /**
     * Both success steps clear field errors first, so a message from an earlier failed attempt
     * does not stay on screen.
     */
    private fun handleSuccessfulResult(result: LoginValidationResult) {
        clearErrorStates()

        when (result) {
            LoginValidationResult.VALIDATION_SUCCESS -> setLoading(true)
            LoginValidationResult.AUTHORIZATION_SUCCESS -> {
                setLoading(false)
                // The overlay is taken down before finishing, so the form is visible again if the
                // activity does not close at once.
                navigateToNextScreen()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding the keyboard first keeps it from covering the loading overlay or any error dialog
        // that follows.
        requireView().findViewById<Button>(ViewIds.signIn).onDebounceClickDo {
            requireContext().hideSoftKeyboard(it)
            submitLogin()
        }

        requireView().findViewById<Toolbar>(ViewIds.app_toolbar).setupWithNavController(
                isModal = navArgs.isModal,
                navController = findNavController(),
                onNavigationItemPressed = View.OnClickListener { activity?.onBackPressed() }
        )

        requireView().findViewById<Button>(ViewIds.createAccount).onDebounceClickDo {
            navigateToCreateAccount()
        }

        // Skipping calls the same exit as a successful sign-in, so the activity finishes with
        // RESULT_OK in both cases.
        requireView().findViewById<Button>(ViewIds.signInLater).apply {
            isVisible = navArgs.allowSkip
            onDebounceClickDo {
                navigateToNextScreen()
            }
        }

        requireView()
                .findViewById<TextInputEditText>(ViewIds.password)
                .setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        submitLogin()
                    }
                    // Returning false leaves the event unconsumed, so the editor's default
                    // handling for the action still runs after submitLogin.
                    false
                }

        requireView()
                .findViewById<TextInputEditText>(ViewIds.email)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        // Clearing first means a field that now passes loses its old message,
                        // because the list returned for a valid value adds none.
                        clearUsernameError()
                        // The list holds only the errors for this one field; an empty list changes
                        // nothing on screen.
                        onValidationError(model.validateUsername(getUsernameString()))
                    }
                }

        requireView()
                .findViewById<TextInputEditText>(ViewIds.password)
                .setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        clearPasswordError()
                        // The password is checked as typed, without trimming, the same way it is
                        // sent to login.
                        onValidationError(model.validatePassword(getPasswordString()))
                    }
                }

        requireView().findViewById<TextInputEditText>(ViewIds.email).addTextFieldPaddingFix()
        requireView().findViewById<TextInputEditText>(ViewIds.password).addTextFieldPaddingFix()

        requireView().findViewById<Button>(ViewIds.forgotPassword).onDebounceClickDo {
            navigateToForgotPassword()
        }
    }

    private fun submitLogin() {
        model.login(
                username = getUsernameString(),
                password = getPasswordString()
        )
    }

    /**
     * Field validation failures go back onto the form, while every other failure opens a dialog.
     */
    private fun handleErrorLogin(throwable: Throwable) {
        clearErrorStates()
        when (throwable) {
            is LoginValidationErrors -> onValidationError(throwable.results)
            else -> {
                // RenewalLoginError carries a server-side reason that is mapped to a specific
                // message. Any other error falls back to the generic sign-in message.
                when (throwable) {
                    is RenewalLoginError -> showLoginAttemptError(throwable)
                    else -> showErrorDialog(getString(R.string.sign_in_error))
                }
            }
        }
        // Runs on every error path, so the form always comes back from behind the loading overlay.
        setLoading(false)
    }

    private fun clearErrorStates() {
        clearUsernameError()
        clearPasswordError()
    }

    /**
     * Each error sets its own field's message; an empty list does nothing, and a repeated error
     * just sets the same text again.
     */
    private fun onValidationError(results: List<LoginValidationError>) {
        results.forEach {
            handleValidationError(it)
        }
    }

    private fun handleValidationError(validation: LoginValidationError) {
        when (validation) {
            LoginValidationError.ERROR_USERNAME_PRESENCE -> requireView().findViewById<TextInputLayout>(ViewIds.emailLayout).error = getString(R.string.validation_email_missing)
            LoginValidationError.ERROR_PASSWORD_PRESENCE -> requireView().findViewById<TextInputLayout>(ViewIds.passwordLayout).error = getString(R.string.validation_password_missing)
        }
    }

    private fun clearPasswordError() {
        requireView().findViewById<TextInputLayout>(ViewIds.passwordLayout).error = null
    }

    private fun clearUsernameError() {
        requireView().findViewById<TextInputEditText>(ViewIds.email).setText(getUsernameString())
        requireView().findViewById<TextInputLayout>(ViewIds.emailLayout).error = null
    }

    private fun showLoginAttemptError(error: RenewalLoginError) {
        // The when covers each LoginFailure value, so each reason maps to exactly one dialog.
        when (error.loginError.toPresentation()) {
            LoginFailure.DUPLICATE_ACCOUNT -> showDuplicateAccountError(error)
            LoginFailure.PASSWORD_FAILED -> showErrorDialog(getString(R.string.sign_in_incorrect_email_password))
            LoginFailure.LAST_ATTEMPT -> showErrorDialog(getString(R.string.sign_in_error_last_attempt))
            LoginFailure.ACCOUNT_LOCKED -> showLockedAccountDialog()
        }
    }

    /**
     * context?.run skips the dialog when the fragment is no longer attached, instead of throwing
     * as requireContext would.
     */
    private fun showLockedAccountDialog() {
        context?.run {
            MaterialAlertDialogBuilder(this)
                    .setMessage(getString(R.string.sign_in_error_account_locked))
                    .setNegativeButton(R.string.action_dismiss, null)
                    .setPositiveButton(R.string.reset_password_action) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is dismissed before navigating so it does not stay over the
                        // reset-password screen.
                        navigateToForgotPassword()
                    }
                    .create()
                    .show()
        }
    }

    private fun showDuplicateAccountError(error: RenewalLoginError) {
        // The event is logged before the context check, so it is recorded even when no dialog can
        // be shown.
        AnalyticsRegistry.logError(NewRelicAnalyticsLogger.newEvent("loginError", "duplicateLogin"), error)
        context?.run {
            MaterialAlertDialogBuilder(this)
                    .setMessage(getString(R.string.sign_in_error_duplicate_account, getString(R.string.appName)))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }

    private fun showErrorDialog(message: String) {
        context?.run {
            MaterialAlertDialogBuilder(this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
        }
    }

    /**
     * Toggles between the form and the overlay. While loading, sign-in-later is disabled so it
     * cannot finish the activity during a login. isGone = false and isVisible = true both set
     * VISIBLE, so the two branches are exact opposites.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            requireView().findViewById<ConstraintLayout>(ViewIds.content).isGone = true
            requireView().findViewById<Button>(ViewIds.signInLater).isEnabled = false
            requireView().findViewById<FrameLayout>(ViewIds.loading).isGone = false
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.content).isVisible = true
            requireView().findViewById<Button>(ViewIds.signInLater).isEnabled = true
            requireView().findViewById<FrameLayout>(ViewIds.loading).isGone = true
        }
    }

    private fun navigateToNextScreen() {
        // The result must be set before finish so that it is delivered to the caller; with no host
        // activity both calls do nothing.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun navigateToCreateAccount() {
        // The allowSkip flag is passed on, so create-account offers skipping exactly when this
        // screen does. isModal is always false from here.
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToCreateAccountFragment(
                isModal = false, allowSkip = navArgs.allowSkip
        ))
    }

    private fun navigateToForgotPassword() {
        // Reached from the forgot-password button and from the locked-account dialog; it takes no
        // arguments, so isModal and allowSkip are not passed on.
        findNavController().navigate(LoginFragmentDirections.actionLoginFragmentToResetPasswordFragment())
    }
}
