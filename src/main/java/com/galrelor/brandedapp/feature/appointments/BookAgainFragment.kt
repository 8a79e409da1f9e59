/*
 * Shows one "book again" card for a past appointment and lets the user rebook it or open the full
 * appointments list. When an appointment group arrives in the arguments it is rendered at once.
 * Otherwise the fragment shows a loading overlay, asks the view model for a suggested appointment,
 * and either renders the card or hides the content. Tapping the card requests a rebook status for
 * the group id, then passes a success to RebookDialogs or shows an error dialog.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.model.RebookStatus
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroup as BookAgainView
import com.galrelor.brandedapp.feature.appointments.presentation.RebookStatusDetails as StaffView
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentGroup
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toServiceAvailability
import com.galrelor.brandedapp.feature.common.graphics.applyTintFromAttribute
import com.galrelor.brandedapp.feature.common.graphics.setStaffPhoto
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BookAgainFragment : Fragment() {

    /**
     * Resolved through Koin on first access, so no lookup happens before onViewCreated needs the
     * model.
     */
    private val model: BookAgainViewModel by lazy {
        getViewModel<BookAgainViewModel>()
    }

    /**
     * Read from the arguments on every access, not cached. It is null when newInstance got null or
     * no arguments were set.
     */
    private val bookAgainView: BookAgainView?
        get() = arguments?.getParcelable(BOOK_AGAIN_VIEW_ARG)

    companion object {
        private const val BOOK_AGAIN_VIEW_ARG = "BOOK_AGAIN_VIEW_ARG"

        // Null is accepted here and makes the fragment fetch a suggestion itself instead of
        // showing a given group.
        fun newInstance(bookAgainView: BookAgainView?) = BookAgainFragment().apply {
            arguments = bundleOf(
                    BOOK_AGAIN_VIEW_ARG to bookAgainView
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_book_again, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The suggestedAppointment observer is only registered on this branch. With a group
        // supplied, no suggestion is ever requested.
        if (bookAgainView == null) {
            model.suggestedAppointment.observe(viewLifecycleOwner, androidx.lifecycle.Observer { result ->
                setLoading(false)
                // An error hides the card without any dialog, unlike a failed rebook status, which
                // goes through showError.
                when (result) {
                    is Result.Success -> handleSuggestedAppointment(result.value)
                    is Result.Error -> hideSelf()
                }
            })
            // The overlay stays visible until the observer clears it, which it does for both
            // success and error.
            setLoading(true)
            model.retrieveAppointment()
        } else {
            showServiceCard(bookAgainView)
        }

        val viewAll: Button = view.findViewById(ViewIds.actionViewAllAppointments)
        viewAll.onDebounceClickDo {
            // Uses a global action, so it works from whichever destination hosts this fragment.
            findNavController().navigate(
                    R.id.action_global_appointment_nav,
                    YourAppointmentsFragmentArgs(1).toBundle()
            )
        }
    }

    private fun setLoading(isLoading: Boolean) {
        requireView().findViewById<FrameLayout>(ViewIds.loading).isVisible = isLoading
    }

    private fun hideSelf() {
        requireView().findViewById<ConstraintLayout>(ViewIds.bookAgainContent).isVisible = false
    }

    private fun handleSuggestedAppointment(suggestedAppointment: SuggestedAppointment) {
        // Other variants leave the view as it is. The observer has already cleared the loading
        // overlay.
        when (suggestedAppointment) {
            is SuggestedAppointment.NoAppointmentHistory -> hideSelf()
            is SuggestedAppointment.PastAppointment -> showServiceCard(suggestedAppointment.toAppointmentGroup())
            else -> Unit
        }
    }

    /**
     * NoNetworkException gets its own message and every other throwable shares the generic one. No
     * dialog is shown while the fragment has no context.
     */
    private fun showError(error: Throwable, listener: DialogInterface.OnClickListener? = null) {
        val msgResId = when (error) {
            is NoNetworkException -> R.string.no_network_error
            else -> R.string.generic_network_error
        }
        context?.let {
            MaterialAlertDialogBuilder(it)
                    .setMessage(msgResId)
                    .setPositiveButton(android.R.string.ok, listener)
                    .create()
                    .show()
        }
    }

    private fun showServiceCard(value: BookAgainView?) {
        // Null hides the content, the same way hideSelf does.
        if (value == null) {
            requireView().findViewById<ConstraintLayout>(ViewIds.bookAgainContent).isVisible = false
        } else {
            requireView().findViewById<ConstraintLayout>(ViewIds.bookAgainContent).isVisible = true
            requireView().findViewById<CardView>(ViewIds.serviceCard).run {
                // Each click registers a fresh one-shot observer that removes itself after the
                // first real result.
                onDebounceClickDo { v ->
                    setLoading(true)
                    // Keeps the last delivered status so that a stale value can be told apart from
                    // the new response. On a second click, the first click's result is redelivered
                    // and matches by identity, so it is skipped and loading stays on.
                    val previous = model.rebookStatus.value
                    model.rebookStatus.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Result<RebookStatus>> { result ->
                        // The value held from an earlier click is redelivered on observe; skip it.
                        if (previous != null && result === previous) return@Observer
                        setLoading(false)
                        when (result) {
                            is Result.Success -> {
                                RebookDialogs.onRebookStatusReceived(v.context, value, result.value.toServiceAvailability(1), model.getBookServiceUrl)
                            }
                            is Result.Error -> showError(result.error)
                        }
                        // Only the first rebook status after a click is handled
                        model.rebookStatus.removeObservers(viewLifecycleOwner)
                    })
                    // Sent only after the observer is in place, so the response cannot arrive
                    // before it.
                    model.retrieveRebookStatus(value.id)
                }
            }
            requireView().findViewById<TextView>(ViewIds.serviceName).text = value.name

            val staff = value.staff
            // Staff details appear only when a staff entry exists and the group is not
            // lastcall-only. Otherwise both the name and the photo are hidden.
            if (staff != null && !value.isLastcallOnly) {
                requireView().findViewById<ImageView>(ViewIds.staffPhoto).run {
                    this.setStaffPhoto(staff)
                    if (staff.hidePhoto) {
                        // isInvisible keeps the photo's space in the layout, whereas the else
                        // branch below removes it with isVisible = false.
                        this.isInvisible = true
                    } else {
                        this.isVisible = true
                        this.setStaffPhoto(staff)
                    }
                }
                requireView().findViewById<TextView>(ViewIds.staffName).run {
                    isVisible = true
                    this@BookAgainFragment.context?.let {
                        // Covers the four StaffView variants. Only a named member uses its own
                        // name, and the chosen text is inserted into the appointments_with_staff
                        // string.
                        val txt = when (staff) {
                            is StaffView.StaffMember -> staff.name
                            is StaffView.AnyStaff -> it.getString(R.string.appointments_any_staff)
                            is StaffView.MaleStaff -> it.getString(R.string.appointments_any_male)
                            is StaffView.FemaleStaff -> it.getString(R.string.appointments_any_female)
                        }
                        text = it.getString(R.string.appointments_with_staff, txt)
                    }
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.staffName).isVisible = false
                requireView().findViewById<ImageView>(ViewIds.staffPhoto).isVisible = false
            }

            requireView().findViewById<TextView>(ViewIds.location).run {
                // Hidden when the model reports a single location, but the text is still set.
                isVisible = !model.isSingleLocation
                text = value.location.name
                // Tints the row's compound drawables from the theme's secondaryTextColor
                // attribute. This is skipped when the fragment is detached.
                this@BookAgainFragment.context?.let { ctx ->
                    this.compoundDrawables.applyTintFromAttribute(
                            ctx,
                            R.attr.secondaryTextColor
                    )
                }
            }
        }
    }
}
