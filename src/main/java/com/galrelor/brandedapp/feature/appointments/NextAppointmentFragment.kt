/*
 * Shows a single appointment card for either an appointment handed in through the fragment
 * arguments or the suggested next appointment. With an argument, the card is bound straight away.
 * Without one, the fragment observes NextAppointmentViewModel.nextAppointment and then asks it to
 * retrieve the appointment. An upcoming appointment is mapped to an AppointmentView and shown,
 * while no history or an error hides the card. Tapping the card navigates by deep link to that
 * appointment's upcoming-appointment screen. newInstance is the way to supply the argument under
 * the key the getter reads.
 */
package com.galrelor.brandedapp.feature.appointments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentPresentation
import com.galrelor.brandedapp.navigation.navigateWithDefaultAnimations
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import kotlinx.android.synthetic.main.card_appointment.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the appointment passed as argument as a card, or else the suggested next appointment.
 */
class NextAppointmentFragment : Fragment() {

    private val model: NextAppointmentViewModel by viewModel()

    /**
     * Reads the Bundle again on every access. It is null when the fragment has no arguments or the
     * key is absent.
     */
    private val appointmentView: AppointmentView?
        get() {
            return arguments?.getParcelable("BOOK_AGAIN_VIEW_ARG")
        }

    /**
     * A null view leaves the card as it is, without hiding it.
     */
    private fun showAppointmentCard(appointmentView: AppointmentView?) {
        if (appointmentView != null) {
            // Set explicitly because hideSelf may have hidden the card earlier.
            card.isVisible = true
            AppointmentCardBinder.bindCard(card, appointmentView, model.isSingleLocation)

            // The click handler captures this particular appointment, so rebinding replaces it
            // with the new one.
            card.onDebounceClickDo {
                onCardClick(appointmentView)
            }
        }
    }

    private fun hideSelf() {
        card.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.card_appointment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (appointmentView != null) {
            showAppointmentCard(appointmentView)
        } else {
            // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed and
            // is not added twice when the view is recreated.
            model.nextAppointment.observe(viewLifecycleOwner, Observer<Result<SuggestedAppointment>> { result ->
                when (result) {
                    is Result.Success -> handleSuggestedAppointment(result.value)
                    is Result.Error -> hideSelf()
                }
            })
            // Called after the observer is registered, so a result delivered straight away is
            // still received.
            model.retrieveAppointment()
        }
    }

    private fun handleSuggestedAppointment(suggestedAppointment: SuggestedAppointment) {
        when (suggestedAppointment) {
            is SuggestedAppointment.NoAppointmentHistory -> hideSelf()
            is SuggestedAppointment.UpcomingAppointment -> {
                // The booking settings' selectStaff flag is passed into the presentation mapping.
                showAppointmentCard(
                    suggestedAppointment.appointmentEntity.toAppointmentPresentation(
                        suggestedAppointment.locationBookingSettingsEntity.selectStaff
                    )
                )
            }
            else -> Unit
        }
    }

    private fun onCardClick(item: AppointmentView) {
        findNavController().navigateWithDefaultAnimations(Uri.parse("brandedapp://customer/appointments/upcoming/${item.id}"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(appointmentView: AppointmentView): NextAppointmentFragment = NextAppointmentFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read by the appointmentView getter, or the fragment
                // falls back to the suggested appointment.
                putParcelable("BOOK_AGAIN_VIEW_ARG", appointmentView)
            }
        }
    }
}
