/*
 * Backs a two-tab pager with the upcoming page at position 0 and the past page at position 1.
 * Titles and fragments are index-aligned lists built once per adapter.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galrelor.branded.bellusstudio.R

internal class AppointmentsPagerAdapter(
        private val context: Context,
        fm: FragmentManager
):
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must stay in the same order as fragments; an index beyond either list throws.
     */
    private val titles: List<String> = listOf(
            context.getString(R.string.appointments_upcoming),
            context.getString(R.string.appointments_past)
    )

    private val fragments: List<Fragment> = listOf(
            UpcomingAppointmentsFragment.newInstance(),
            PastAppointmentsFragment.newInstance()
    )



    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

}
