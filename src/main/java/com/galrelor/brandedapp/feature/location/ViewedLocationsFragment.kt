/*
 * Shows the paged viewed locations from PagedLocationViewModel in a ChooseLocationAdapter.
 * onViewCreated wires the swipe helper, the empty message, the loading indicator and error
 * logging. A row tap comes back through onLocationSelected, which stores the choice through the
 * model and then starts the next-action intent or finishes the activity. The flags and the intent
 * come only from the arguments bundle that newInstance writes.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.feature.location.presentation.LocationView
import kotlinx.android.synthetic.main.fragment_viewed_locations.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The chooser's second tab: the locations viewed before, paged, or an empty state when there are
 * none. A swipe to the left removes a location from the list; picking one stores it as the
 * selection and continues the flow.
 */
class ViewedLocationsFragment : Fragment(), OnLocationSelectedListener {

    /**
     * The view model takes the gift certificate flag first, then the series flag.
     */
    val model: PagedLocationViewModel by viewModel {
        // readFlags yields the series flag first, so the next line swaps the two for the view
        // model.
        val (buySeries, buyGiftCertificates) = ChooseLocationActivity.readFlags(arguments)
        parametersOf(buyGiftCertificates, buySeries)
    }

    /**
     * Read from the arguments once, on first use. A null intent means the activity simply finishes
     * after a choice.
     */
    private val nextActionIntent: Intent? by lazy { ChooseLocationActivity.getNextActionIntent(arguments) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_viewed_locations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChooseLocationAdapter(this)
        locationList.adapter = adapter
        ItemTouchHelper(SwipeToDeleteCallback(requireContext()) { holder ->
            model.selectLocation(holder.item.locationId)
        }).attachToRecyclerView(locationList)

        // Observed with viewLifecycleOwner, so the observers go away with the view and are not
        // added twice when the view is rebuilt.
        model.pagedLocations.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Nothing viewed yet, or the last one swiped away: the empty state says what shows here.
            primary_message.isVisible = it.isEmpty()
        }
        // Any state other than COMPLETE keeps the progress view shown.
        model.networkState.observe(viewLifecycleOwner) { loading.isVisible = it != LoadingState.COMPLETE }
        // Errors are only logged; the user sees nothing.
        model.errors.observe(viewLifecycleOwner) { Timber.e(it) }
    }

    /**
     * The choice is stored before the next screen starts or the activity finishes.
     */
    override fun onLocationSelected(item: LocationView) {
        model.store(item.locationId, item.accountName, item.title)
        // dispatch the intent to continue flow
        nextActionIntent?.run {
            startActivity(this)
        } ?: run {
            activity?.finish()
        }
    }

    companion object {
        fun newInstance(nextActionIntent: Intent?, buySeries: Boolean?, buyGiftCards: Boolean?) =
                ViewedLocationsFragment().apply {
                    // The same keys as ChooseLocationMapFragment.newInstance, read back through
                    // ChooseLocationActivity.readFlags and getNextActionIntent.
                    arguments = Bundle().apply {
                        putParcelable("ChooseLocationActivity.EXTRA_NEXT_ACTION_INTENT", nextActionIntent)
                        // A null flag is not written at all, so its key is absent from the bundle.
                        buySeries?.let { putBoolean("ChooseLocationActivity.EXTRA_BUY_SERIES", it) }
                        buyGiftCards?.let { putBoolean("ChooseLocationActivity.EXTRA_EXTRA_BUY_GC", it) }
                    }
                }
    }
}
