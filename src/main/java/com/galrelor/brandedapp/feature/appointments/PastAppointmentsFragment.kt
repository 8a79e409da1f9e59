/*
 * Shows past appointments in a list and opens the detail screen for a tapped card. Once booking
 * settings arrive, an adapter is built for them and fed from the view model's appointments, while
 * refresh and the empty-state text are supplied to the base fragment through overrides.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import kotlinx.android.synthetic.main.fragment_upcoming_past_appointments.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class PastAppointmentsFragment : AppointmentsFragment(), AppointmentsAdapter.AppointmentCardClickListener {

    override val model: PastAppointmentsViewModel by viewModel()

    override fun onBookingSettingsReceived(selectStaff: Boolean) {
        val appointmentsAdapter = AppointmentsAdapter(selectStaff, model.isSingleLocation, this@PastAppointmentsFragment, true)
        list.adapter = appointmentsAdapter
        // Observing with viewLifecycleOwner ties updates to the fragment's view, so they stop when
        // that view is destroyed.
        model.appointments.observe(viewLifecycleOwner, Observer { items -> appointmentsAdapter.submitList(items) {} })
    }

    override fun emptyMessage(): Int = R.string.appointments_past_empty
    override fun onAppointmentClick(item: AppointmentView) = findNavController().navigate(YourAppointmentsFragmentDirections.toPastAppointmentDetail(item.id))
    override fun onRefresh() = model.refresh()

    companion object {
        fun newInstance(): Fragment = PastAppointmentsFragment()
    }
}
