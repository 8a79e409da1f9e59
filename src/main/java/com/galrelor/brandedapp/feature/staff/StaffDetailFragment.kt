/*
 * Shows one staff member's detail screen. The staff id comes from the fragment arguments and
 * becomes the view model's constructor parameter, and the view model's staffMember LiveData drives
 * the screen. On success the name, photo and tabbed pager are filled in; on failure the tabs are
 * hidden and a network message is shown. The pager is attached only on the first success, so later
 * emissions just refresh name and photo.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.staff.view.StaffMemberView
import com.galrelor.brandedapp.feature.staff.view.bindStaffPhoto
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffMemberView
import kotlinx.android.synthetic.main.fragment_staff_detail.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Key read when the view model is built; the navigation argument must be a Long stored under this
 * name.
 */
private const val ARG_STAFF_ID = "staff_id"

/**
 * One staff member's detail: name and photo over the pages of [StaffPagerAdapter] (About when the
 * member has a bio, and Services). The pages share this fragment's [StaffDetailViewModel].
 */
class StaffDetailFragment : Fragment() {

    /**
     * Resolved lazily on first access, so the id is read from the arguments only then; a missing
     * bundle or key both give -1.
     */
    private val model: StaffDetailViewModel by viewModel {
        parametersOf(arguments?.getLong(ARG_STAFF_ID, -1L) ?: -1L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_staff_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer goes away with the view, and a recreated
        // view is handed the latest result again.
        model.staffMember.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Result.Success -> showStaff(it.value.toStaffMemberView())
                is Result.Error -> showError(it.error)
            }
        })
    }

    private fun showStaff(staff: StaffMemberView) {
        staffName.text = staff.getFullName()
        staff.bindStaffPhoto(staffPhoto)
        // The pages are made once; the member is loaded once per view model.
        if (pager.adapter == null) {
            // childFragmentManager ties the page fragments to this fragment rather than to the
            // activity.
            pager.adapter = StaffPagerAdapter(staff, requireContext(), childFragmentManager)
            tabLayout.setupWithViewPager(pager)
        }
    }

    private fun showError(error: Throwable) {
        // The tabs are hidden so that only the message shows in place of the pages.
        tabLayout.visibility = View.GONE
        message.visibility = View.VISIBLE
        // Only NoNetworkException gets the no-network text; any other failure shows the generic
        // message.
        message.text = getString(if (error is NoNetworkException) R.string.no_network_error else R.string.generic_network_error)
    }
}
