/*
 * Drives the location detail screen from LocationFlow. Each location-selection emission rebuilds
 * the toolbar selector and the prompt, then loads details if a location is chosen. Loaded details
 * fill the address, the contact actions and the optional links. A failure hides the details behind
 * a message picked by the error's type. The link rows navigate through the nav controller, so the
 * fragment must sit in a graph that holds those actions, as LocationDetailActivity sets up.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.LocationDetailNavDirections
import com.galrelor.brandedapp.core.activity.ActivityResult
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.isGooglePlayServicesAvailable
import com.galrelor.brandedapp.feature.location.distance.result.LocationDetails
import com.galrelor.brandedapp.feature.location.presentation.mapper.toDetailPresentation
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The selected location's name, address and contact actions, with links to its business hours,
 * its staff and its social media accounts. With no location chosen it shows the prompt to choose
 * one; with several locations the toolbar's selector shows the chosen one. Both open the chooser.
 */
class LocationDetailFragment : Fragment(), OnChooseLocationListener {

    /**
     * Koin supplies the LocationFlow view model for this fragment.
     */
    private val model by viewModel<LocationFlow>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_location_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Business hours is an action of this destination; staff and social media are actions of
        // the enclosing location detail graph.
        view.findViewById<View>(R.id.businessHours).setOnClickListener {
            findNavController().navigate(LocationDetailDirections.actionToBusinessHours())
        }
        view.findViewById<View>(R.id.ourTeam).setOnClickListener {
            findNavController().navigate(LocationDetailNavDirections.staffAction())
        }
        view.findViewById<View>(R.id.socialMedia).setOnClickListener {
            findNavController().navigate(LocationDetailNavDirections.socialMediaAction())
        }

        // Success fills the details and an error replaces them with a message; any other result
        // kind is ignored.
        model.locationDetails.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is Result.Success -> showDetails(view, result.value)
                is Result.Error -> showError(view, result.error)
            }
        })
        // Each selection, the first and any made in the chooser, loads its details; with none
        // there is nothing to load.
        model.locationSelectionData.observe(viewLifecycleOwner, Observer {
            // The selection UI is redrawn before loading, which also hides a message left by an
            // earlier error.
            showSelection(view)
            if (model.isLocationChosen) model.loadDetails()
        })
    }

    /**
     * A chosen location shows in the toolbar's selector, where there are several to choose from;
     * with none chosen the prompt stands in place of the details.
     */
    private fun showSelection(view: View) {
        val chosen = model.isLocationChosen
        val toolbarContainer = view.findViewById<ViewGroup>(R.id.toolbarLocationContainer)
        // Both containers are cleared and rebuilt on every call, so a new selection never leaves
        // an old selector or a second prompt behind.
        toolbarContainer.removeAllViews()
        // No selector appears for a single location or when nothing is chosen; the latter shows
        // the prompt instead.
        if (chosen && !model.isSingleLocation) {
            val selector = LocationSelectorInflater.inflate(layoutInflater, toolbarContainer)
            selector.findViewById<TextView>(R.id.locationName).text = model.selectedLocationName
            selector.setOnClickListener { handleIntent(ChooseLocationActivity.createIntent(requireContext())) }
            toolbarContainer.addView(selector)
        }
        val ftuContainer = view.findViewById<ViewGroup>(R.id.ftuContainer)
        ftuContainer.removeAllViews()
        if (!chosen) {
            ftuContainer.addView(SelectLocationFtuFactory.createFtu(layoutInflater, ftuContainer, this))
            // Details are hidden here but only shown again by showDetails, so a chosen location
            // shows no details until they load.
            view.findViewById<View>(R.id.locationDetailContainer).isVisible = false
        }
        ftuContainer.isVisible = !chosen
        view.findViewById<View>(R.id.primary_message).isVisible = false
    }

    override fun handleIntent(intent: Intent) = startActivity(intent)

    private fun showError(view: View, error: Throwable) {
        view.findViewById<TextView>(R.id.primary_message).apply {
            isVisible = true
            // The error type picks the message: NoNetworkException gets the no-network text,
            // NoSuchElementException the unknown-location text, and anything else the generic
            // network error.
            text = getString(when (error) {
                is NoNetworkException -> R.string.no_network_error
                is NoSuchElementException -> R.string.choose_location_unknown_location
                else -> R.string.generic_network_error
            })
        }
        view.findViewById<View>(R.id.locationDetailContainer).isVisible = false
    }

    private fun showDetails(view: View, details: LocationDetails) {
        // Whether Google Play services is available is passed to the mapping together with the
        // context.
        val presentation = details.location.toDetailPresentation(
            requireContext(),
            requireContext().isGooglePlayServicesAvailable()
        )
        // Shown here, and hidden only by showSelection when nothing is chosen or by showError.
        view.findViewById<View>(R.id.locationDetailContainer).isVisible = true
        // The selector in the toolbar has a locationName of its own.
        view.findViewById<View>(R.id.locationDetailContainer)
            .findViewById<TextView>(R.id.locationName).text = presentation.businessName
        view.findViewById<TextView>(R.id.address).text = presentation.address
        view.findViewById<TextView>(R.id.address2).apply {
            text = presentation.address2
            // When showAddress2 is false the second address line is removed from the layout, not
            // just made invisible.
            visibility = if (presentation.showAddress2) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.addressStateCityZip).text = presentation.addressStateCityZip

        // Each contact action is enabled or disabled according to its own ActivityResult.
        bindAction(view.findViewById(R.id.getDirections), presentation.googleMapsAction)
        bindAction(view.findViewById(R.id.callUs), presentation.phoneAction)
        bindAction(view.findViewById(R.id.emailUs), presentation.emailAction)
        bindAction(view.findViewById(R.id.ourWebsite), presentation.websiteAction)

        // The staff and social media links are shown only where the location offers them.
        view.findViewById<View>(R.id.ourTeam).visibility =
            if (details.selectStaff) View.VISIBLE else View.GONE
        // The social media row depends on hasSocialMediaAccounts, just as the team row depends on
        // selectStaff.
        view.findViewById<View>(R.id.socialMedia).visibility =
            if (details.hasSocialMediaAccounts) View.VISIBLE else View.GONE
    }

    /**
     * A disabled action keeps its view but does nothing when tapped.
     */
    private fun bindAction(actionView: View, action: ActivityResult) {
        // resultOk decides the enabled state. The listener is set either way and starts the intent
        // only when data is not null.
        actionView.isEnabled = action.resultOk
        actionView.setOnClickListener {
            action.data?.let { startActivity(it) }
        }
    }
}
