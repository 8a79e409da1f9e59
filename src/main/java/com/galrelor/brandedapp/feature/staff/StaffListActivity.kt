package com.galrelor.brandedapp.feature.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.paging.LoadingState
import kotlinx.android.synthetic.main.activity_staff_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the staff of the selected location, paged through [StaffViewModel].
 */
class StaffListActivity : ThemedActivity(), StaffListAdapter.StaffItemClickListener {

    private val model: StaffViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_list)

        val adapter = StaffListAdapter(this, this)
        staffList.adapter = adapter
        // Each emission carries the current list and whether another page is loading.
        model.staffList.observe(this, Observer { stateAndData ->
            adapter.loadingMore = stateAndData.state.loadingState == LoadingState.LOADING_MORE
            adapter.submitList(stateAndData.data.pagedList)
        })
    }

    /**
     * The staff detail destination has no screen in the code, so a tap opens nothing.
     */
    override fun onItemClick(staffId: Long) {}

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, StaffListActivity::class.java)
    }
}
