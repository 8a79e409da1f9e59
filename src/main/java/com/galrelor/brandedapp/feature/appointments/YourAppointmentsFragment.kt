/*
 * Builds the appointments screen as a ViewPager of child fragments wired to a TabLayout, which
 * takes its tab titles from the pager adapter. The navigation argument is applied only on a first
 * creation.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds

/**
 * Hosts the upcoming and past appointment tabs; [YourAppointmentsFragmentArgs.startingTab] picks
 * the tab shown first (0 upcoming, 1 past).
 */
class YourAppointmentsFragment : Fragment() {

    /**
     * Parsed lazily from the fragment arguments, so it is first read in onViewCreated, and only
     * when there is no saved state.
     */
    private val navArgs by navArgs<YourAppointmentsFragmentArgs>()

    /**
     * Inflated without attaching; the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_appointments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager: ViewPager = view.findViewById(ViewIds.pager)
        // The tabs are child fragments, so they live and die with this host.
        pager.adapter = AppointmentsPagerAdapter(requireContext(), childFragmentManager)
        view.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(pager)
        // A restored pager keeps the tab the user was on.
        if (savedInstanceState == null) {
            pager.currentItem = navArgs.startingTab
        }
    }
}
