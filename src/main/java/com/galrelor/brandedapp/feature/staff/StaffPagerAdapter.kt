/*
 * Supplies the staff detail tabs. A services page for the member's pricing options is always
 * present. An about page comes before it when the description is not blank. Only the current page
 * is resumed.
 */
package com.galrelor.brandedapp.feature.staff

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.staff.view.StaffMemberView

class StaffPagerAdapter(
    private val staff: StaffMemberView,
    private val context: Context,
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    /**
     * Built with the same condition and the same insert at index 0 as fragments. With a
     * description, position 0 is about and position 1 is services; without one, only services sits
     * at 0.
     */
    private val titles: List<String> = mutableListOf<String>().apply {
        add(context.getString(R.string.services))
        if (!staff.isDescriptionBlank()) {
            add(0, context.getString(R.string.about))
        }
    }.toList()

    private val fragments: List<Fragment> = mutableListOf<Fragment>().apply {
        add(StaffPricingOptionsFragment.newInstance(staff.memberId))
        if (!staff.isDescriptionBlank()) {
            add(0, StaffAboutFragment.create())
        }
    }.toList()

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.count()
}
