package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.LocationDetailNavDirections
import com.galrelor.brandedapp.core.activity.ActivityResult
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.isGooglePlayServicesAvailable
import com.galrelor.brandedapp.feature.location.distance.result.LocationDetails
import com.galrelor.brandedapp.feature.location.presentation.mapper.toDetailPresentation
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The selected location's name, address and contact actions, with links to its business hours,
 * its staff and its social media accounts.
 */
class LocationDetailFragment : Fragment() {

    private val model by viewModel<LocationFlow>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_location_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.businessHours).setOnClickListener {
            findNavController().navigate(LocationDetailDirections.actionToBusinessHours())
        }
        view.findViewById<View>(R.id.ourTeam).setOnClickListener {
            findNavController().navigate(LocationDetailNavDirections.staffAction())
        }
        view.findViewById<View>(R.id.socialMedia).setOnClickListener {
            findNavController().navigate(LocationDetailNavDirections.socialMediaAction())
        }

        model.locationDetails.observe(viewLifecycleOwner, Observer { result ->
            if (result is Result.Success) {
                showDetails(view, result.value)
            }
        })
        model.loadDetails()
    }

    private fun showDetails(view: View, details: LocationDetails) {
        val presentation = details.location.toDetailPresentation(
            requireContext(),
            requireContext().isGooglePlayServicesAvailable()
        )
        view.findViewById<TextView>(R.id.locationName).text = presentation.businessName
        view.findViewById<TextView>(R.id.address).text = presentation.address
        view.findViewById<TextView>(R.id.address2).apply {
            text = presentation.address2
            visibility = if (presentation.showAddress2) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.addressStateCityZip).text = presentation.addressStateCityZip

        bindAction(view.findViewById(R.id.getDirections), presentation.googleMapsAction)
        bindAction(view.findViewById(R.id.callUs), presentation.phoneAction)
        bindAction(view.findViewById(R.id.emailUs), presentation.emailAction)
        bindAction(view.findViewById(R.id.ourWebsite), presentation.websiteAction)

        // The staff and social media links are shown only where the location offers them.
        view.findViewById<View>(R.id.ourTeam).visibility =
            if (details.selectStaff) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.socialMedia).visibility =
            if (details.hasSocialMediaAccounts) View.VISIBLE else View.GONE
    }

    /**
     * A disabled action keeps its view but does nothing when tapped.
     */
    private fun bindAction(actionView: View, action: ActivityResult) {
        actionView.isEnabled = action.resultOk
        actionView.setOnClickListener {
            action.data?.let { startActivity(it) }
        }
    }
}
