/*
 * Serves as the shared base for appointment list screens: it swaps between a logged-out panel, the
 * refreshable list, and one container reused for both error and empty messages. onViewCreated
 * registers this fragment as the swipe-refresh listener. onActivityCreated subscribes to the
 * model's errors, loadingState, locationBookingSettings and screenState. onStart then picks the
 * logged-in or logged-out layout on every start. Subclasses supply the model, the empty message,
 * the booking-settings reaction and the onRefresh callback required by OnRefreshListener.
 */
package com.galrelor.brandedapp.feature.appointments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.state.LoadState
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.navtooltip.setColorAndListener
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.branded.bellusstudio.R
import kotlinx.android.synthetic.main.fragment_upcoming_past_appointments.*

abstract class AppointmentsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    abstract val model: AppointmentsViewModel

    // NoNetworkException selects the offline message and any other error selects the generic one.
    // The action button is hidden because errors offer no booking action, unlike the empty view
    // that shares this container.
    private fun showErrorView(error: Throwable) {
        list.visibility = View.GONE

        errorEmptyContainer.visibility = View.VISIBLE

        val isOfflineMode = error is NoNetworkException
        primary_message.setText(
                if (isOfflineMode) R.string.no_network_error else R.string.generic_network_error
        )
        action.visibility = View.GONE
    }

    // The as? cast means that with no adapter, or an adapter of another type, the loading-more
    // flag is simply skipped while the spinner still updates.
    protected fun loading(state: LoadingState) {
        when (state) {
            LoadingState.LOADING -> refresh.isRefreshing = true
            LoadingState.LOADING_MORE -> (list.adapter as? AppointmentsAdapter)?.loadingMore = true
            LoadingState.COMPLETE -> {
                refresh.isRefreshing = false
                (list.adapter as? AppointmentsAdapter)?.loadingMore = false
            }
        }
    }

    // Receives the selectStaff flag from a successful location booking settings result.
    abstract fun onBookingSettingsReceived(selectStaff: Boolean)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_upcoming_past_appointments, container, false)

    private fun showLogin() {
        startActivity(AuthenticationActivity.createLoginIntent(requireContext(), true, false))
    }

    private fun showCreateAccount() {
        startActivity(AuthenticationActivity.createAccountIntent(requireContext(), true, false))
    }

    // Returns a string resource id shown as the primary message when the screen state is EMPTY.
    protected abstract fun emptyMessage(): Int

    private fun clickBookingAction() =
            findNavController().navigate(R.id.book_nav)

    // Both buttons are debounced, so rapid taps do not open the authentication screen twice.
    private fun switchToLoggedOut() {
        refresh.visibility = View.GONE

        loggedOutState.visibility = View.VISIBLE

        signInButton.onDebounceClickDo { showLogin() }

        createAccountButton.onDebounceClickDo { showCreateAccount() }
    }

    // Restores the default layout and undoes the empty, error and logged-out views. It runs on a
    // logged-in start and for every screen state except EMPTY.
    private fun resetView() {
        refresh.visibility = View.VISIBLE
        list.visibility = View.VISIBLE
        errorEmptyContainer.visibility = View.GONE
        action.visibility = View.GONE
        loggedOutState.visibility = View.GONE
    }

    // Falls back to 0 when the list has no adapter, so the offline check in onActivityCreated
    // treats it as having nothing loaded.
    private val adapterCount: Int
        get() {
            val adapter = list.adapter
            return adapter?.itemCount ?: 0
        }

    // Reuses the error container but shows the subclass message plus a visible action that
    // navigates to book_nav.
    private fun showEmptyView() {
        list.visibility = View.GONE
        errorEmptyContainer.visibility = View.VISIBLE
        primary_message.setText(emptyMessage())
        action.setText(R.string.book_an_appointment)
        action.visibility = View.VISIBLE
        action.onDebounceClickDo { clickBookingAction() }

    }

    // Login is rechecked on every start, so signing in elsewhere brings the list back. Observers
    // this view holds on model.appointments are dropped before a refresh is requested.
    override fun onStart() {
        super.onStart()
        if (model.isLoggedIn) {
            resetView()
            model.appointments.removeObservers(viewLifecycleOwner)
            model.refresh()
        } else {
            switchToLoggedOut()
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        refresh
                .setColorAndListener(R.color.colorAccent, this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Example: a NoNetworkException with 5 items loaded keeps the list, but with 0 items it
        // shows the offline message. Any other error always shows the error view.
        model.errors.observe(viewLifecycleOwner, {
            if (it is NoNetworkException) {
                // While offline, keep already loaded items visible instead of the error message
                if (adapterCount <= 0) {
                    showErrorView(it)
                }
            } else {
                showErrorView(it)
            }
        })
        model.loadingState.observe(viewLifecycleOwner, { loading(it) })
        model.locationBookingSettings.observe(viewLifecycleOwner, { locationSettings ->
            when (locationSettings) {
                is Result.Success -> onBookingSettingsReceived(locationSettings.value.selectStaff)
                is Result.Error -> showErrorView(locationSettings.error)
            }
        })
        // Only EMPTY shows the empty view; every other state resets the layout.
        model.screenState.observe(viewLifecycleOwner, {
            when (it) {
                LoadState.EMPTY -> showEmptyView()
                else -> resetView()
            }
        })

    }
}
