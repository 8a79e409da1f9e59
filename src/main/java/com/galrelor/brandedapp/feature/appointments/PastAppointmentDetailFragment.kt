/*
 * Shows a past appointment and offers to book it again, putting its content into the view stub of
 * the base fragment's layout. After the booking settings arrive, it observes the appointment
 * result. A success is rendered with the staff-selection setting, and an error shows a dialog that
 * navigates back up. Rendering fills in the appointment data and sets up the rebook button, which
 * asks the model for rebook status. That status is then handed to RebookDialogs along with the
 * model's booking URL.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentServiceStep as RebookStatusView
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentPresentation
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toServiceAvailability
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.navtooltip.setLoading
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastAppointmentDetailFragment : AppointmentDetailBaseFragment() {

    private val navArgs by navArgs<PastAppointmentDetailFragmentArgs>()
    /**
     * Lazy, so the navigation arguments are read on first use rather than at construction, when
     * the fragment may not yet have them.
     */
    override val appointmentId: Long by lazy { navArgs.appointmentId }
    override val model by viewModel<PastAppointmentDetailViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // If the base returns no layout, the stub lookup is skipped and null is returned.
        val layout = super.onCreateView(inflater, container, savedInstanceState)
        // Fills the base layout's stub with the past appointment content
        layout?.findViewById<ViewStub>(ViewIds.additionalContent)?.apply {
            layoutResource = R.layout.fragment_past_appointment_detail
            inflate()
        }
        return layout
    }

    override fun onBookingSettingsRetrieved(bookingSettingsEntity: LocationBookingSettingsEntity) {
        // Registered only here because the presentation needs selectStaff from the settings; the
        // observer is tied to the view lifecycle.
        model.appointment.observe(
            viewLifecycleOwner
        ) { result ->
            setLoading(false)
            when (result) {
                is Result.Success -> {
                    render(
                        result.value.toAppointmentPresentation(
                            bookingSettingsEntity.selectStaff
                        )
                    )
                }
                is Result.Error -> showError(result.error, DialogInterface.OnClickListener { _, _ ->
                    findNavController().navigateUp()
                })
            }
        }
        // The base handling runs after the appointment observer is registered.
        super.onBookingSettingsRetrieved(bookingSettingsEntity)
    }

    private fun render(appointmentView: AppointmentView) {
        fillAppointmentData(appointmentView)
        setupBookButton(appointmentView)
    }

    private fun setupBookButton(appointmentView: AppointmentView) {
        // Every result clears the button's loading state first, so a failed request also stops the
        // spinner.
        model.rebookStatus.observe(
            viewLifecycleOwner
        ) { result ->
            requireView().findViewById<View>(ViewIds.rebookAction)
                .findViewById<Button>(ViewIds.button).setLoading(false)
            // The item count is passed to the conversion, so a one-item appointment passes 1.
            when (result) {
                is Result.Success -> onRebookStatusReceived(
                    appointmentView,
                    result.value.toServiceAvailability(appointmentView.items.size)
                )
                is Result.Error -> showError(result.error)
            }
        }
        // Rebooking is offered only for appointments with zero or one item; with two or more, the
        // action is hidden.
        if (appointmentView.items.size <= 1) {
            requireView().findViewById<View>(ViewIds.rebookAction).also {
                it.findViewById<Button>(ViewIds.button).text = it.resources.getString(
                    R.string.book_again_action
                )
                it.isVisible = true
                // A click puts the button into loading and requests the status; the observer above
                // receives the answer and clears the loading.
                it.findViewById<Button>(ViewIds.button).onDebounceClickDo {
                    requireView().findViewById<View>(ViewIds.rebookAction).findViewById<Button>(
                        ViewIds.button
                    ).setLoading(true)
                    model.retrieveRebookStatus(appointmentId)
                }
            }
        } else {
            requireView().findViewById<View>(ViewIds.rebookAction).isVisible = false
        }
    }

    /**
     * Needs a context, so when the fragment is detached (context null) no dialog is shown.
     */
    private fun onRebookStatusReceived(
        appointmentView: AppointmentView,
        rebookStatusView: RebookStatusView
    ) {
        context?.apply {
            RebookDialogs.onRebookStatusReceived(
                this,
                appointmentView,
                rebookStatusView,
                model.getBookServiceUrl
            )
        }
    }

}
