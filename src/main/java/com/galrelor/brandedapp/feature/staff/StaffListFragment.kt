/*
 * Shows the paged staff list and passes taps on to the detail screen. A new adapter is built for
 * each view and fed every emission of the view model's staffList, which also says whether a
 * further page is loading. Taps come back through onItemClick and navigate with the staff id as
 * the argument.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.paging.LoadingState
import kotlinx.android.synthetic.main.fragment_staff_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the staff of the selected location, paged through [StaffViewModel]; a tap opens the staff
 * member's detail.
 */
class StaffListFragment : Fragment(), StaffListAdapter.StaffItemClickListener {

    private val model: StaffViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_staff_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter lives only as long as this view, while the view model outlives it, so a
        // recreated view is refilled from the latest emission.
        val adapter = StaffListAdapter(requireContext(), this)
        staffList.adapter = adapter
        // Each emission carries the current list and whether another page is loading.
        model.staffList.observe(viewLifecycleOwner, Observer { stateAndData ->
            adapter.loadingMore = stateAndData.state.loadingState == LoadingState.LOADING_MORE
            adapter.submitList(stateAndData.data.pagedList)
        })
    }

    override fun onItemClick(staffId: Long) {
        // The generated directions carry staffId as the detail fragment's argument.
        findNavController().navigate(StaffListFragmentDirections.actionStaffListFragmentToStaffDetailFragment(staffId))
    }
}
