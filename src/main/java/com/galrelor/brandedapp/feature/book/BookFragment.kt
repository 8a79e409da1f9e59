/*
 * Shows the book landing for the selected location and keeps it in step with the LiveData of
 * BookViewModel. onViewCreated wires the buttons, then observes loading, services, staff,
 * book-again, the location selection and the tooltip offer, and each emission redraws only its own
 * section. A location-selection emission either shows the select-location prompt, or shows the
 * content and asks the model for data. requestedLocationId keeps the last location asked for, so a
 * change of location can be told apart from a repeat. The toolbar selector and the prompt are
 * created on first use and then reused, not rebuilt.
 */
package com.galrelor.brandedapp.feature.book

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.BookAgainFragment
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentGroup
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.book.presentation.binding.bindTo
import com.galrelor.brandedapp.feature.book.presentation.binding.toPresentation
import com.galrelor.brandedapp.feature.book.staffparam.data.TopServices
import com.galrelor.brandedapp.feature.book.staffparam.data.TopStaff
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.location.LocationSelectorInflater
import com.galrelor.brandedapp.feature.location.OnChooseLocationListener
import com.galrelor.brandedapp.feature.location.SelectLocationFtuFactory
import com.galrelor.brandedapp.feature.staff.view.bindStaffPhoto
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffMemberView
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.paging.LoadingState
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import kotlinx.android.synthetic.main.fragment_book.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The book landing: the selected location's top services and top staff and the book-again card,
 * from [BookViewModel], under the chosen location and, the first time, its tooltip; with no location
 * selected, the select-location prompt.
 */
class BookFragment : Fragment(), OnChooseLocationListener {

    /**
     * Koin supplies the view model, scoped to this fragment.
     */
    private val model: BookViewModel by viewModel()

    /**
     * Three fixed row views. Services past the third get no row, and with fewer than three,
     * showServices hides the spare rows.
     */
    private val serviceRows = listOf(ViewIds.service_1, ViewIds.service_2, ViewIds.service_3)
    private val staffRows = listOf(ViewIds.staff_1, ViewIds.staff_2, ViewIds.staff_3)

    /** The chosen location's name; a tap chooses another. */
    private fun locationSelector(): View = toolbarLocationContainer.getChildAt(0)
        ?: LocationSelectorInflater.inflate(layoutInflater, toolbarLocationContainer).also {
            // The selector is inflated once and kept as the container's first child. Later calls
            // return that child, so the click listener is attached only once.
            toolbarLocationContainer.addView(it)
            // Tapping the selector opens the location chooser activity.
            it.onDebounceClickDo { view -> startActivity(ChooseLocationActivity.createIntent(view.context)) }
        }

    /** The location whose data was last asked for, so another selection loads again. */
    private var requestedLocationId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_book, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        top_gradient.background = BookGradientFactory.createGradientDrawable(requireContext())
        // The full service menu and each service's book button open web pages whose paths come
        // from the model.
        button_all_services.onDebounceClickDo { openWebPage(model.serviceMenuPath()) }
        staff_header_view_all.onDebounceClickDo { findNavController().navigate(BookFragmentDirections.toStaffNav()) }

        // The spinner shows only for a successful LOADING state. An error hides it and shows the
        // generic network message, and any other state hides both.
        model.loading.observe(viewLifecycleOwner, Observer {
            progress_circular.isVisible = it is Result.Success && it.value == LoadingState.LOADING
            message.isVisible = it is Result.Error
            if (it is Result.Error) message.setText(R.string.generic_network_error)
        })
        // Anything but success, whether loading or error, draws an empty TopServices, which hides
        // the whole services section; staff below works the same way.
        model.services.observe(viewLifecycleOwner, Observer { showServices((it as? Result.Success)?.value ?: TopServices()) })
        model.staff.observe(viewLifecycleOwner, Observer { showStaff((it as? Result.Success)?.value ?: TopStaff()) })
        // A null suggestion removes any book-again card.
        model.bookAgain.observe(viewLifecycleOwner, Observer { showBookAgain((it as? Result.Success)?.value) })
        model.locationSelectionData.observe(viewLifecycleOwner, Observer {
            // Every selection change redraws: the prompt when the model says it is due, otherwise
            // the content for the selected location.
            if (model.shouldShowFtu) showFtu() else showLocation()
        })
        // The tooltip anchors on the toolbar selector, which is created here if it does not exist
        // yet.
        model.locationChosenTooltip.observe(viewLifecycleOwner, Observer { offered ->
            if (offered) model.showLocationChosenTooltip(bookContainer, locationSelector())
        })
    }

    private fun showFtu() {
        content.isVisible = false
        ftuContainer.isVisible = true
        // The prompt view is added only on the first call; later calls only toggle visibility.
        if (ftuContainer.childCount == 0) {
            ftuContainer.addView(SelectLocationFtuFactory.createFtu(layoutInflater, ftuContainer, this))
        }
    }

    private fun showLocation() {
        ftuContainer.isVisible = false
        content.isVisible = true
        // With a single location the selector's name is never filled in, since there is nothing to
        // choose.
        if (!model.isSingleLocation) locationSelector().findViewById<TextView>(ViewIds.locationName).text = model.selectedLocationName
        val locationId = model.selectedLocationId
        // The flag is true only when an earlier request exists for a different location. Showing
        // id 5 first gives false, then 7 gives true, then 7 again gives false.
        model.requestData(requestedLocationId != null && requestedLocationId != locationId)
        requestedLocationId = locationId
    }

    /**
     * Intents handed to this listener by the select-location prompt are started as activities.
     */
    override fun handleIntent(intent: Intent) = startActivity(intent)

    private fun showServices(topServices: TopServices) {
        // The section hides when the list is empty. The all-services button follows
        // moreServicesAvailable on its own.
        container_services.isVisible = topServices.services.isNotEmpty()
        button_all_services.isVisible = topServices.moreServicesAvailable
        // Rows match services by index: two services show rows one and two and hide row three.
        serviceRows.forEachIndexed { index, rowId ->
            val row = requireView().findViewById<View>(rowId)
            val service = topServices.services.getOrNull(index)
            row.isVisible = service != null
            // The book button opens the web page whose path the model builds from the value that
            // bindTo passes back.
            service?.toPresentation()?.bindTo(row.findViewById(ViewIds.service_name), row.findViewById(ViewIds.service_details),
                row.findViewById<Button>(ViewIds.book_button)) { openWebPage(model.treatmentPath(it)) }
        }
    }

    private fun showStaff(topStaff: TopStaff) {
        container_staff.isVisible = topStaff.staffList.isNotEmpty()
        staff_header_view_all.isVisible = topStaff.moreStaffAvailable
        staffRows.forEachIndexed { index, rowId ->
            val row = requireView().findViewById<View>(rowId)
            // Members are mapped to their view form before binding; an index with no member hides
            // the row.
            val staff = topStaff.staffList.getOrNull(index)?.toStaffMemberView()
            row.isVisible = staff != null
            staff?.let {
                row.findViewById<TextView>(ViewIds.staff_name).text = it.getFullName()
                it.bindStaffPhoto(row.findViewById<ImageView>(ViewIds.staff_image))
            }
        }
    }

    /** The card for a past appointment to book again; none for an upcoming one or no history. */
    private fun showBookAgain(suggested: SuggestedAppointment?) {
        // A past appointment replaces whatever card is in the container. Anything else removes the
        // existing card if there is one, and the transaction is committed either way.
        val transaction = childFragmentManager.beginTransaction()
        if (suggested is SuggestedAppointment.PastAppointment) {
            transaction.replace(ViewIds.container_book_again_fragment, BookAgainFragment.newInstance(suggested.toAppointmentGroup()))
        } else {
            childFragmentManager.findFragmentById(ViewIds.container_book_again_fragment)?.let { transaction.remove(it) }
        }
        transaction.commit()
    }

    private fun openWebPage(path: String) {
        // Every web page opens with the book action's string and the given path segments.
        startActivity(WebCf2Activity.createIntentWithPathSegments(requireContext(), getString(R.string.pricing_option_action_book), path))
    }
}
