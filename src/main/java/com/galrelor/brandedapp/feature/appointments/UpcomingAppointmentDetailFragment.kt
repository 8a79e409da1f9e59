/*
 * Adds the confirm, cancel and policy actions of an upcoming appointment to the shared detail
 * screen. Nothing is observed until booking settings arrive. After that, the appointment result is
 * either rendered or shown as an error that leads back up, and the confirmation result either
 * hides the confirm button or shows an error. Every action turns loading on, and the matching
 * observer turns it off.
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
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentPresentation
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toPresentation
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentWithCancellationInfoView
import com.galrelor.brandedapp.feature.appointments.presentation.CancellationStatus
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * An upcoming appointment: confirm it where it is confirmable, cancel it as its cancellation type
 * allows (a late cancel says so first), and open the location's cancellation policy.
 */
class UpcomingAppointmentDetailFragment : AppointmentDetailBaseFragment() {

    /**
     * Read lazily from the fragment arguments on first use. A missing key gives Bundle's default
     * of 0 rather than an error.
     */
    override val appointmentId: Long by lazy { requireArguments().getLong("appointmentId") }
    override val model by viewModel<UpcomingAppointmentDetailViewModel>()

    /** The shared detail with this screen's actions in its stub. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)?.also { layout ->
            layout.findViewById<ViewStub>(ViewIds.additionalContent).apply { layoutResource = R.layout.fragment_upcoming_appointment_detail }.inflate()
        }

    /**
     * The appointment is rendered once booking settings arrive, as it needs their selectStaff;
     * a cancel posts the cancelled appointment, or its refusal, to the same result.
     */
    override fun onBookingSettingsRetrieved(bookingSettingsEntity: LocationBookingSettingsEntity) {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // A success builds the presentation using the settings' selectStaff, and an error hands
        // showError a listener that navigates up.
        model.appointment.observe(viewLifecycleOwner) { result ->
            setLoading(false)
            when (result) {
                is Result.Success -> render(AppointmentWithCancellationInfoView(
                    result.value.appointmentEntity.toAppointmentPresentation(bookingSettingsEntity.selectStaff),
                    result.value.appointmentCancellationStatusEntity.toPresentation()
                ))
                is Result.Error -> showError(result.error, DialogInterface.OnClickListener { _, _ ->
                    findNavController().navigateUp()
                })
            }
        }
        // Only false is treated as an error. True hides the confirm button, so the appointment
        // cannot be confirmed twice from this view.
        model.appointmentConfirmationStatus.observe(viewLifecycleOwner) { confirmed ->
            setLoading(false)
            if (confirmed) {
                requireView().findViewById<Button>(ViewIds.confirmAction).isVisible = false
            } else {
                showError(IllegalStateException("Appointment $appointmentId was not confirmed"))
            }
        }
        super.onBookingSettingsRetrieved(bookingSettingsEntity)
    }

    /**
     * Runs again for every Success posted, so button visibility always follows the newest
     * cancellation status.
     */
    private fun render(appointment: AppointmentWithCancellationInfoView) {
        fillAppointmentData(appointment.appointmentView)
        val cancelled = appointment.cancellationInfoView == CancellationStatus.ALREADY_CANCELLED
        requireView().findViewById<Button>(ViewIds.confirmAction).run {
            // For example, a confirmable appointment that is ALREADY_CANCELLED keeps the confirm
            // button hidden.
            isVisible = appointment.appointmentView.isConfirmable && !cancelled
            onDebounceClickDo {
                // Loading stays on until appointmentConfirmationStatus posts a result.
                setLoading(true)
                model.confirmAppointment(appointment.appointmentView.id)
            }
        }
        requireView().findViewById<Button>(ViewIds.cancelAction).run {
            isVisible = !cancelled
            onDebounceClickDo { askToCancel(appointment) }
        }
        requireView().findViewById<View>(ViewIds.privacyPolicyAction).onDebounceClickDo {
            // The view model builds the policy URL from the location's detailed name, and the page
            // opens in WebCf2Activity under the policy action title.
            val url = model.privacyPolicyUrl(appointment.appointmentView.location.detailedName)
            startActivity(WebCf2Activity.createIntentWithUrl(it.context, getString(R.string.appointment_policy_action), url.toString()))
        }
    }

    private fun askToCancel(appointment: AppointmentWithCancellationInfoView) {
        // The when is an expression, so every CancellationStatus needs a branch. ALREADY_CANCELLED
        // returns without a dialog, and its cancel button is hidden in that case anyway.
        val message = when (appointment.cancellationInfoView) {
            CancellationStatus.EARLY_CANCEL -> R.string.appointment_cancel_message
            CancellationStatus.LATE_CANCEL -> R.string.appointment_late_cancel_message
            CancellationStatus.ALREADY_CANCELLED -> return
        }
        // Only the positive button calls the view model. The negative button has no listener and
        // just closes the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.appointment_cancel_action) { _, _ ->
                setLoading(true)
                model.cancelAppointment(appointment.appointmentView.id)
            }
            .setNegativeButton(R.string.appointment_keep_action, null)
            .create()
            .show()
    }
}
