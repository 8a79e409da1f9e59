/*
 * Shows one staff member's pricing options as a paged list inside a parent fragment, with
 * pull-to-refresh, an empty state and error messages. newInstance puts the staff id in the
 * arguments, and extractPayload hands it to a view model owned by the parent fragment.
 * onActivityCreated watches the option count, and on its first success it builds the adapter and
 * only then starts observing load state and the paged options. Each new page either shows the
 * empty view or is submitted to the adapter. Errors from the count, from the model's error stream
 * or from a missing id all go to showErrorView, and tapping an item opens its booking page.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffMemberView
import com.galrelor.brandedapp.paging.LoadingState as LoadState
import com.galrelor.brandedapp.text.ColoredClickableSpan
import com.galrelor.brandedapp.text.addAction
import com.galrelor.brandedapp.navtooltip.setColorAndListener
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.LocationDetailActivity
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import org.koin.androidx.viewmodel.ViewModelOwner
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import kotlinx.android.synthetic.main.fragment_staff_pricing_options.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Key that newInstance writes the staff id under and extractPayload reads back.
 */
private const val ARG_STAFF_ID = "ARG_STAFF_ID"

// Returned when no staff id was passed in the arguments.
private const val EMPTY_ID = -1L

class StaffPricingOptionsFragment : Fragment(), StaffPricingOptionAdapter.StaffPricingOptionItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * The cast fails while pricingList has no adapter, so callers must run only after the count
     * observer has set one.
     */
    val adapter: StaffPricingOptionAdapter
            get() = pricingList.adapter as StaffPricingOptionAdapter

    /**
     * Built lazily on first access, with the staff id from extractPayload as its parameter.
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    val model: StaffDetailViewModel
            by viewModel(owner = { ViewModelOwner.from(requireParentFragment()) }) {
                parametersOf(extractPayload())
            }

    /**
     * The empty view is shown only if loading is idle or complete, the adapter holds no items and
     * the new page is empty. For example, an empty page that arrives while the state is LOADING
     * yields false and goes to updatePricingOptions instead.
     */
    private fun shouldShowEmptyState(emptyPage: Boolean): Boolean {
        return (model.loadState.value == null || model.loadState.value == LoadState.COMPLETE) &&
                adapter.itemCount <= 0 && emptyPage
    }

    /**
     * A missing arguments bundle or a missing key also shows the error view before EMPTY_ID is
     * returned.
     */
    private fun extractPayload(): Long =
        arguments?.takeIf { it.containsKey(ARG_STAFF_ID) }?.getLong(ARG_STAFF_ID) ?: run {
            showErrorView(IllegalStateException("No StaffId found!"))
            EMPTY_ID
        }

    /**
     * Runs once, right after the adapter is created, so both observers can read the adapter.
     */
    private fun observeState() {
        model.loadState.observe(viewLifecycleOwner, Observer {
            swipe_container.isRefreshing = it == LoadState.LOADING
        })
        model.pricingOptions.observe(viewLifecycleOwner, Observer {
            if (shouldShowEmptyState(it.size <= 0)) showEmptyView()
            else updatePricingOptions(it)
        })
    }

    private fun showEmptyView() {
        pricingList.visibility = View.GONE
        errorEmptyContainer.visibility = View.VISIBLE
        swipe_container.isRefreshing = false
        val message = primary_message
        // Without LinkMovementMethod the clickable span would not receive taps.
        message.movementMethod = LinkMovementMethod.getInstance()
        val text = getText(R.string.about_no_bio) as SpannedString
        message.text = text.addAction(object : ColoredClickableSpan(message.currentTextColor) {
            override fun onClick(v: View) = message.context.startActivity(
                LocationDetailActivity.getIntent(
                    message.context
                )
            )
        })
    }

    /**
     * With no id nothing loads, and extractPayload has already shown the error view.
     */
    private fun verifyParamAndLoad() {
        extractPayload().takeIf { it != EMPTY_ID }?.let {
            swipe_container.isRefreshing = true
            model.load()
        }
    }

    /**
     * Loads again when the id is valid, then asks the model to refresh.
     */
    override fun onRefresh() {
        Timber.d("Refreshing staff pricing options...")
        verifyParamAndLoad()
        model.refresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Skipped when the fragment has no context. The divider follows the layout manager's
        // orientation.
        context?.let { ctx ->
            pricingList
                .addItemDecoration(
                    DividerItemDecoration(
                        ctx, (pricingList.layoutManager as LinearLayoutManager)
                            .orientation
                    )
                )
        }

        swipe_container
            .setColorAndListener(R.color.colorAccent, this)

        // The adapter is created once, on the first successful count, and the list observers are
        // attached only then, because shouldShowEmptyState and updatePricingOptions read the
        // adapter, which would fail while pricingList.adapter is null.
        model.pricingOptionCount.observe(viewLifecycleOwner, Observer {
            // Only the first success matters, and its value goes to the adapter. Later successes
            // are ignored because the adapter already exists.
            when (it) {
                is Result.Success ->
                    if (pricingList.adapter == null) {
                        pricingList.adapter =
                                StaffPricingOptionAdapter(this, it.value)
                        observeState()
                    }

                is Result.Error -> showErrorView(it.error)
            }
        })

        // An error can arrive before the first successful count, while pricingList has no adapter.
        model.error.observe(viewLifecycleOwner, Observer {
            // A no-network error replaces the list only when it is empty, so items already loaded
            // stay visible. Every other error always shows the error view.
            if (it is NoNetworkException) {
                if ((pricingList.adapter?.itemCount ?: 0) <= 0) showErrorView(it)
            } else showErrorView(it)
        })

        // Starts the first load once all observers are attached.
        verifyParamAndLoad()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_staff_pricing_options, container, false)

    private fun updatePricingOptions(results: PagedList<StaffPricingOptionEntity>) {
        swipe_container.isRefreshing = false
        pricingList.visibility = View.VISIBLE
        errorEmptyContainer.visibility = View.GONE
        // The commit callback is empty, so nothing waits for the diff to finish.
        adapter.submitList(results) {}
    }

    private fun showErrorView(error: Throwable) {
        Timber.e(error)
        pricingList.visibility = View.GONE
        errorEmptyContainer.visibility = View.VISIBLE
        swipe_container.isRefreshing = false

        // Any other error waits for the staff member to load. The message then names them on
        // success or falls back to a generic network error.
        if (error is NoNetworkException) primary_message.text =
            getString(R.string.no_network_error)
        else {
            model.staffMember.observe(this, Observer {
                when (it) {
                    is Result.Success -> primary_message.text =
                        getString(
                            R.string.pricing_option_error_state,
                            it.value.toStaffMemberView().getFullName()
                        )
                    is Result.Error ->

                        primary_message.text =
                            getString(R.string.generic_network_error)
                }
                swipe_container.isRefreshing = false

            })
        }
    }

    /**
     * Opens the item's booking URL from the model in the web screen, titled with the booking
     * string. Nothing happens while the fragment has no context.
     */
    override fun onItemClick(itemId: Long) {
        context?.let {
            startActivity(
                WebCf2Activity.createIntentWithPathSegments(
                    it,
                    getString(R.string.pricing_option_action_book),
                    model.bookingUrl(itemId).toString()
                )
            )
        }
    }

    companion object {
        /**
         * Stores the id under ARG_STAFF_ID so extractPayload can find it when the view model is
         * built.
         */
        fun newInstance(staffId: Long): Fragment =
            StaffPricingOptionsFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_STAFF_ID, staffId)
                }
            }
    }
}
