/*
 * Supplies the chooser's two pages and their tab titles, and builds each page fresh from the same
 * intent and flags. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed
 * and the other stays started.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrelor.branded.bellusstudio.R

/**
 * The two tabs of the location chooser: every location on a map with a list first, then the
 * locations viewed before. Both pass the same next-action intent and buy flags on.
 */
class LocationPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val nextActionIntent: Intent?,
    private val buyGiftCertificates: Boolean?,
    private val buySeries: Boolean?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): CharSequence? =
        when (position) {
            0 -> context.getString(R.string.choose_location_tab_all)
            else -> context.getString(R.string.choose_location_tab_viewed)
        }

    override fun getItem(position: Int): Fragment =
        when (position) {
            // The factories take the series flag before the gift certificate flag, which is the
            // reverse of this constructor's order.
            0 -> ChooseLocationMapFragment.newInstance(nextActionIntent, buySeries, buyGiftCertificates)
            else -> ViewedLocationsFragment.newInstance(nextActionIntent, buySeries, buyGiftCertificates)
        }

    /**
     * Fixed at two, so every position other than 0 maps to the viewed list.
     */
    override fun getCount(): Int = 2
}
