/*
 * Runs the reset-password form. The send button passes the trimmed first name and email to the
 * view model, and losing focus on a field asks the view model to check that field alone. Outcomes
 * come back through the view model's validationResult, which is observed from onCreate. Successes
 * drive the loader and navigation, and errors either mark fields or show a dialog. Every result
 * handler first clears both field marks, so only the marks from the latest result remain on
 * screen.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.hideSoftKeyboard
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.ResetPasswordValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationError
import com.galrelor.brandedapp.feature.login.domain.interactor.result.ResetPasswordValidationResult
import com.galrelor.brandedapp.navtooltip.addTextFieldPaddingFix
import com.galrelor.brandedapp.navtooltip.setupWithNavController
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks for the first name and email of an account and requests a password reset email for it;
 * on success the email-sent screen shows the address.
 */
class ResetPasswordFragment : Fragment() {

    val model: ResetPasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_reset_password, container, false)

    /**
     * Both readers trim their field, so a field holding only spaces reaches the view model as an
     * empty string.
     */
    private fun getFirstNameString() = requireView().findViewById<TextInputEditText>(ViewIds.firstName).text.toString().trim()

    private fun getEmailString() = requireView().findViewById<TextInputEditText>(ViewIds.email).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment itself is the lifecycle owner here, not the view's owner, so the
        // subscription lasts across view recreation. The handlers look up views through
        // requireView on each call.
        model.validationResult.observe(this) { result ->
            when (result) {
                is Result.Success -> handleSuccessfulResult(result.value)
                is Result.Error -> handleError(result.error)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.app_toolbar).setupWithNavController(false, findNavController())

        // The click is debounced. It hides the keyboard, then sends both trimmed values. The
        // outcome does not come from this call; it arrives later through validationResult.
        requireView().findViewById<Button>(ViewIds.sendEmail).onDebounceClickDo {
            requireContext().hideSoftKeyboard(it)
            model.resetPassword(getFirstNameString(), getEmailString())
        }

        requireView()
            .findViewById<TextInputEditText>(ViewIds.firstName)
            .setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // The old mark is cleared before the recheck, so a field fixed since the last
                    // check loses its error. validateFirstName returns a list that
                    // onValidationError turns into marks, and an empty list marks nothing.
                    clearFirstNameError()
                    onValidationError(model.validateFirstName(getFirstNameString()))
                }
            }

        requireView()
            .findViewById<TextInputEditText>(ViewIds.email)
            .setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    // Only the email mark is cleared here, so a first-name error already showing
                    // stays until its own field is rechecked or a result arrives.
                    clearEmailError()
                    onValidationError(model.validateEmail(getEmailString()))
                }
            }

        requireView().findViewById<TextInputEditText>(ViewIds.firstName).addTextFieldPaddingFix()
        requireView().findViewById<TextInputEditText>(ViewIds.email).addTextFieldPaddingFix()
    }

    /**
     * VALIDATION_SUCCESS means the request is under way, so the form waits behind the loader;
     * RESET_PASSWORD_SUCCESS moves on to the email-sent screen.
     */
    private fun handleSuccessfulResult(result: ResetPasswordValidationResult) {
        // Removes marks left by an earlier failure or by a focus check before the new state is
        // shown.
        clearErrorStates()
        when (result) {
            // This only swaps the form for the loader. The loading state ends with the later
            // RESET_PASSWORD_SUCCESS or with an error.
            ResetPasswordValidationResult.VALIDATION_SUCCESS -> setLoading(true)
            ResetPasswordValidationResult.RESET_PASSWORD_SUCCESS -> {
                setLoading(false)
                // The address is read from the field again at this moment, trimmed, and handed to
                // the email-sent screen as its argument.
                findNavController().navigate(ResetPasswordFragmentDirections.toEmailSentFragment(getEmailString()))
            }
        }
    }

    /**
     * Validation failures mark their fields; any other failure shows the generic message.
     */
    private fun handleError(throwable: Throwable) {
        // Clearing happens before the new marks are applied, so a validation failure shows exactly
        // the fields it names.
        clearErrorStates()
        when (throwable) {
            is ResetPasswordValidationErrors -> onValidationError(throwable.results)
            else -> context?.run {
                // The dialog only has a dismiss button; the form itself is restored by the
                // setLoading(false) that follows.
                MaterialAlertDialogBuilder(this)
                    .setMessage(getString(R.string.reset_password_error))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
        }
        // This runs after both branches, so any failure, including one after VALIDATION_SUCCESS
        // showed the loader, brings the form back.
        setLoading(false)
    }

    /**
     * Each error kind sets the message on its own layout. A list naming both kinds marks both
     * fields, and an empty list leaves the fields as they are.
     */
    private fun onValidationError(results: List<ResetPasswordValidationError>) {
        results.forEach {
            when (it) {
                ResetPasswordValidationError.ERROR_EMAIL_PRESENCE -> requireView().findViewById<TextInputLayout>(ViewIds.emailLayout).error = getString(R.string.validation_email_missing)
                ResetPasswordValidationError.ERROR_FIRST_NAME_PRESENCE -> requireView().findViewById<TextInputLayout>(ViewIds.firstNameLayout).error = getString(R.string.validation_first_name_missing)
            }
        }
    }

    private fun clearErrorStates() {
        clearFirstNameError()
        clearEmailError()
    }

    private fun clearFirstNameError() {
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameLayout).error = null
    }

    private fun clearEmailError() {
        requireView().findViewById<TextInputLayout>(ViewIds.emailLayout).error = null
    }

    /**
     * The form and the loader are always in opposite states. Passing true hides the content and
     * shows the loader, and passing false does the reverse.
     */
    private fun setLoading(loading: Boolean) {
        requireView().findViewById<ConstraintLayout>(ViewIds.content).isVisible = !loading
        requireView().findViewById<FrameLayout>(ViewIds.loading).isGone = !loading
    }
}
