/*
 * Runs the create-account form. onViewCreated wires the toolbar, the buttons, per-field focus
 * validation and the preferred-location spinner fed by GetLocations. submitCreateAccount then
 * sends the whole form. Focus-loss checks call ValidateCreateAccount directly and mark fields
 * through handleValidationError. The submit stream reports each stage as a Result, which
 * handleSuccessfulResult or handleError turns into loader and error states. All lookups go through
 * requireView(), so they are valid only while the view exists. Both finishing paths, skipping and
 * signing in, go through navigateToNextScreen.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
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
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.e.context.hideSoftKeyboard
import com.galrelor.brandedapp.feature.location.distance.GetLocations
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitNewAccountAndLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateCreateAccount
import com.galrelor.brandedapp.feature.login.domain.interactor.exception.CreateAccountValidationErrors
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountField
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountForm
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationError
import com.galrelor.brandedapp.feature.login.domain.interactor.result.CreateAccountValidationResult
import com.galrelor.brandedapp.navtooltip.addTextFieldPaddingFix
import com.galrelor.brandedapp.navtooltip.setupWithNavController
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * Collects a new account's details and preferred location, validates each field as it loses
 * focus, and runs [SubmitNewAccountAndLogin]: validation, account creation and sign-in. Once signed
 * in, the hosting activity finishes with RESULT_OK, as after a login.
 */
class CreateAccountFragment : Fragment() {

    /**
     * isModal is handed to the toolbar setup. allowSkip shows the later button and is passed on to
     * the sign-in screen.
     */
    private val navArgs: CreateAccountFragmentArgs by navArgs()

    private val validateCreateAccount: ValidateCreateAccount by inject()

    private val submitNewAccountAndLogin: SubmitNewAccountAndLogin by inject()

    /**
     * The same interactor the chooser uses, called here without a param, so the spinner lists
     * every location in the order the default filter param gives.
     */
    private val getLocations: GetLocations by inject()

    /**
     * Shared by the location load and every submit. It is cleared, not disposed, in onDestroyView,
     * so a re-created view can still add to it.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_create_account, container, false)

    /**
     * Text fields are trimmed, so a name made only of blanks reaches validation as empty.
     */
    private fun fieldText(id: Int) = requireView().findViewById<TextInputEditText>(id).text.toString().trim()

    /**
     * A Spinner with nothing selected reports INVALID_ROW_ID, which is negative. That and 0 both
     * become 0L, so "no choice" is always sent as 0L.
     */
    private fun getPreferredLocationId() =
        requireView().findViewById<Spinner>(ViewIds.preferredLocation).selectedItemId.takeIf { it > 0 } ?: 0L

    /**
     * subject tells the validator which field triggered the check, and submit passes FORM. The
     * password is read untrimmed, so its blanks count.
     */
    private fun getForm(subject: CreateAccountField) = CreateAccountForm(
        firstName = fieldText(ViewIds.firstName),
        lastName = fieldText(ViewIds.lastName),
        email = fieldText(ViewIds.email),
        password = requireView().findViewById<TextInputEditText>(ViewIds.password).text.toString(),
        cellPhone = fieldText(ViewIds.phone),
        preferredLocationId = getPreferredLocationId(),
        subject = subject
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.app_toolbar).setupWithNavController(
            isModal = navArgs.isModal,
            navController = findNavController(),
            onNavigationItemPressed = View.OnClickListener { activity?.onBackPressed() }
        )

        requireView().findViewById<Button>(ViewIds.createAccountButton).onDebounceClickDo {
            // The keyboard is hidden before the submit starts.
            requireContext().hideSoftKeyboard(it)
            submitCreateAccount()
        }

        requireView().findViewById<Button>(ViewIds.signInButton).onDebounceClickDo {
            // Opens sign-in as non-modal but keeps this screen's allowSkip choice.
            findNavController().navigate(
                CreateAccountFragmentDirections.createAction(isModal = false, allowSkip = navArgs.allowSkip)
            )
        }

        requireView().findViewById<Button>(ViewIds.createAccountLater).apply {
            // Shown only when the nav args allow skipping. Skipping finishes with RESULT_OK, just
            // like a completed sign-in.
            isVisible = navArgs.allowSkip
            onDebounceClickDo { navigateToNextScreen() }
        }

        listOf(
            ViewIds.firstName to CreateAccountField.FIRST_NAME,
            ViewIds.lastName to CreateAccountField.LAST_NAME,
            ViewIds.email to CreateAccountField.EMAIL,
            ViewIds.password to CreateAccountField.PASSWORD,
            ViewIds.phone to CreateAccountField.CELL_PHONE
        ).forEach { (id, field) ->
            requireView().findViewById<TextInputEditText>(id).apply {
                addTextFieldPaddingFix()
                // On leaving a field, its old error is cleared first so a corrected value loses
                // its message. Then only that field's errors are shown. The check runs
                // synchronously on the main thread.
                setOnFocusChangeListener { _, hasFocus ->
                    if (!hasFocus) {
                        clearError(field)
                        onValidationError(validateCreateAccount.execute(getForm(field)))
                    }
                }
            }
        }

        // The spinner gets its adapter only when the locations arrive. Until then, or after a
        // failed load, LOCATION_ID_PRESENCE finds no LocationSpinnerAdapter to highlight.
        disposables.add(
            getLocations.execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ locations ->
                    requireView().findViewById<Spinner>(ViewIds.preferredLocation).adapter =
                        LocationSpinnerAdapter(requireContext(), locations)
                }, {})
        )
    }

    private fun submitCreateAccount() {
        // Built with subject FORM. The marketing checkbox is read separately because
        // CreateAccountForm has no field for it.
        val form = getForm(CreateAccountField.FORM)
        // Results come through one callback, and a Result.Error carries the failure to
        // handleError.
        disposables.add(
            submitNewAccountAndLogin.execute(
                CreateAccountParam(
                    firstName = form.firstName,
                    lastName = form.lastName,
                    email = form.email,
                    password = form.password,
                    phone = form.cellPhone,
                    preferredLocationId = form.preferredLocationId,
                    marketingEmailOptIn = requireView().findViewById<CheckBox>(ViewIds.sendPromotions).isChecked
                )
            )
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    when (result) {
                        is Result.Success -> handleSuccessfulResult(result.value)
                        is Result.Error -> handleError(result.error)
                    }
                }
        )
    }

    /**
     * VALIDATION_SUCCESS and CREATE_ACCOUNT_SUCCESS keep the form behind the loader while the
     * next step runs; AUTHORIZATION_SUCCESS ends the flow.
     */
    private fun handleSuccessfulResult(result: CreateAccountValidationResult) {
        // Earlier field errors are cleared at every stage, so a successful pass leaves none
        // behind.
        clearErrorStates()
        when (result) {
            // Example: a valid submit may emit VALIDATION_SUCCESS, then CREATE_ACCOUNT_SUCCESS,
            // then AUTHORIZATION_SUCCESS. The loader stays up through the first two, and the
            // activity finishes on the third.
            CreateAccountValidationResult.VALIDATION_SUCCESS,
            CreateAccountValidationResult.CREATE_ACCOUNT_SUCCESS -> setLoading(true)
            CreateAccountValidationResult.AUTHORIZATION_SUCCESS -> {
                setLoading(false)
                navigateToNextScreen()
            }
        }
    }

    /**
     * Validation failures mark their fields; any other failure shows the generic message.
     */
    private fun handleError(throwable: Throwable) {
        clearErrorStates()
        // CreateAccountValidationErrors carries the whole list of failed checks, and
        // handleValidationError maps each one to its field.
        when (throwable) {
            is CreateAccountValidationErrors -> onValidationError(throwable.results)
            else -> context?.run {
                // context?.run skips the dialog when the fragment is no longer attached.
                MaterialAlertDialogBuilder(this)
                    .setMessage(getString(R.string.create_account_error))
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show()
            }
        }
        // Always drops the loader, so the form, now showing its errors, is visible again.
        setLoading(false)
    }

    private fun onValidationError(results: List<CreateAccountValidationError>) {
        results.forEach { handleValidationError(it) }
    }

    private fun handleValidationError(error: CreateAccountValidationError) {
        when (error) {
            CreateAccountValidationError.FIRST_NAME_PRESENCE -> setError(ViewIds.firstNameLayout, R.string.validation_first_name_missing)
            CreateAccountValidationError.LAST_NAME_PRESENCE -> setError(ViewIds.lastNameLayout, R.string.validation_last_name_missing)
            CreateAccountValidationError.EMAIL_PRESENCE -> setError(ViewIds.emailLayout, R.string.validation_email_missing)
            CreateAccountValidationError.EMAIL_FORMAT -> setError(ViewIds.emailLayout, R.string.validation_email_format)
            CreateAccountValidationError.PASSWORD_PRESENCE -> setError(ViewIds.passwordLayout, R.string.validation_password_missing)
            CreateAccountValidationError.PASSWORD_FORMAT -> setError(ViewIds.passwordLayout, R.string.validation_password_format)
            CreateAccountValidationError.CELL_PHONE_PRESENCE -> setError(ViewIds.phoneLayout, R.string.validation_phone_missing)
            CreateAccountValidationError.CELL_PHONE_FORMAT -> setError(ViewIds.phoneLayout, R.string.validation_phone_format)
            // The location spinner has no TextInputLayout, so its error is a highlight plus a
            // separate message view. The highlight is skipped while the spinner has no
            // LocationSpinnerAdapter.
            CreateAccountValidationError.LOCATION_ID_PRESENCE -> {
                (requireView().findViewById<Spinner>(ViewIds.preferredLocation).adapter as? LocationSpinnerAdapter)
                    ?.setHighlighted(true)
                requireView().findViewById<TextView>(ViewIds.preferredLocationError).isVisible = true
            }
            CreateAccountValidationError.FIRST_NAME_LENGTH -> setError(ViewIds.firstNameLayout, R.string.validation_first_name_length)
            CreateAccountValidationError.LAST_NAME_LENGTH -> setError(ViewIds.lastNameLayout, R.string.validation_last_name_length)
            CreateAccountValidationError.EMAIL_LENGTH -> setError(ViewIds.emailLayout, R.string.validation_email_length)
            CreateAccountValidationError.PASSWORD_LENGTH -> setError(ViewIds.passwordLayout, R.string.validation_password_length)
        }
    }

    private fun setError(layoutId: Int, message: Int) {
        requireView().findViewById<TextInputLayout>(layoutId).error = getString(message)
    }

    private fun clearError(field: CreateAccountField) {
        when (field) {
            CreateAccountField.FIRST_NAME -> requireView().findViewById<TextInputLayout>(ViewIds.firstNameLayout).error = null
            CreateAccountField.LAST_NAME -> requireView().findViewById<TextInputLayout>(ViewIds.lastNameLayout).error = null
            CreateAccountField.EMAIL -> requireView().findViewById<TextInputLayout>(ViewIds.emailLayout).error = null
            CreateAccountField.PASSWORD -> requireView().findViewById<TextInputLayout>(ViewIds.passwordLayout).error = null
            CreateAccountField.CELL_PHONE -> requireView().findViewById<TextInputLayout>(ViewIds.phoneLayout).error = null
            CreateAccountField.LOCATION_ID -> {
                (requireView().findViewById<Spinner>(ViewIds.preferredLocation).adapter as? LocationSpinnerAdapter)
                    ?.setHighlighted(false)
                requireView().findViewById<TextView>(ViewIds.preferredLocationError).isGone = true
            }
            CreateAccountField.FORM -> clearErrorStates()
        }
    }

    private fun clearErrorStates() {
        // FORM is filtered out because clearError(FORM) calls back into this method, and including
        // it would recurse without end.
        CreateAccountField.values()
            .filter { it != CreateAccountField.FORM }
            .forEach { clearError(it) }
    }

    /**
     * Skipping is disabled while loading, so it cannot finish the activity in the middle of a
     * request.
     */
    private fun setLoading(loading: Boolean) {
        // The content and the loading frame swap visibility: loading true hides the form and shows
        // the loader, and false does the reverse.
        requireView().findViewById<ConstraintLayout>(ViewIds.content).isVisible = !loading
        requireView().findViewById<Button>(ViewIds.createAccountLater).isEnabled = !loading
        requireView().findViewById<FrameLayout>(ViewIds.loading).isGone = !loading
    }

    private fun navigateToNextScreen() {
        // The caller gets RESULT_OK on both paths, skipping and signing in, and cannot tell them
        // apart from the result code alone.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes pending requests, so no result reaches requireView() after the view is
        // gone, while the composite itself stays usable.
        disposables.clear()
    }
}
