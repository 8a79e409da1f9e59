/*
 * Shows a staff member's bio from the view model of the parent fragment. onActivityCreated starts
 * observing the member result and shows the spinner. A success writes the description and hides
 * the spinner, while an error only hides it. setLoading swaps visibility so that after each call
 * either the spinner or the bio text is visible.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.staff.view.StaffMemberView
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffMemberView
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StaffAboutFragment : Fragment() {
    // The view model is shared with the parent fragment.
    val model: StaffDetailViewModel by lazy {
        // requireParentFragment throws if this fragment is not hosted inside a parent fragment, so
        // the first access to model fails in that case.
        getViewModel<StaffDetailViewModel>(owner = { ViewModelOwner.from(this@StaffAboutFragment.requireParentFragment()) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_staff_about, container, false)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        model.staffMember.observe(this, Observer {
            when(it) {
                is Result.Success -> updateStaffData(it.value.toStaffMemberView())
                is Result.Error -> setLoading(false)
            }
        })

        // The spinner is shown after the observer is registered; the success or error branch hides
        // it again.
        setLoading(true)
    }

    /**
     * Left-aligns the bio with START gravity and fills it with the description before
     * setLoading(false) reveals it.
     */
    private fun updateStaffData(staff: StaffMemberView) = with(requireView().findViewById<TextView>(ViewIds.staffBio)) {
        gravity = Gravity.START
        text = staff.description

        setLoading(false)
    }

    private fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(ViewIds.loading).visibility =
            if (isLoading) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(ViewIds.staffBio).visibility =
            if (isLoading) View.GONE else View.VISIBLE
    }

    companion object {
        fun create() : Fragment = StaffAboutFragment()
    }
}
