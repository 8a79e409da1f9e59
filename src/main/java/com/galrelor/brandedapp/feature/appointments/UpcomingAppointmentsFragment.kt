/*
 * Shows the list of upcoming appointments and opens the detail screen for a tapped card. The list
 * adapter is created only once the base fragment reports whether staff selection is on. From then
 * on, the view model's appointments list feeds the adapter, and pull-to-refresh is passed to the
 * model's refresh.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import kotlinx.android.synthetic.main.fragment_upcoming_past_appointments.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpcomingAppointmentsFragment : AppointmentsFragment(), AppointmentsAdapter.AppointmentCardClickListener {

    companion object {
        fun newInstance(): Fragment {
            return UpcomingAppointmentsFragment()
        }
    }

    override fun emptyMessage(): Int = R.string.appointments_upcoming_empty

    override val model: UpcomingAppointmentsViewModel by viewModel()

    override fun onBookingSettingsReceived(selectStaff: Boolean) {
        // The adapter needs both the staff flag and the single-location flag, so it cannot be
        // built before this callback.
        val adapter = AppointmentsAdapter(selectStaff, model.isSingleLocation, this)
        with(list) {
            this.adapter = adapter
        }

        // The observer is tied to the view's lifecycle, so updates stop when the view is
        // destroyed.
        model.appointments.observe(viewLifecycleOwner, Observer { items -> adapter.submitList(items) {} })
    }

    override fun onRefresh() {
        model.refresh()
    }

    override fun onAppointmentClick(item: AppointmentView) {
        // Only the appointment id is passed as the navigation argument.
        findNavController().navigate(YourAppointmentsFragmentDirections.toUpcomingAppointmentDetail(item.id))
    }
}
