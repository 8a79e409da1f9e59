/*
 * Shows one appointment's details and, when Google Play services are present, a lite-mode map of
 * the location. onViewCreated wires the collapsing toolbar to navigation, picks either the map or
 * the date frame, shows the loading overlay and asks the model for location booking settings.
 * onActivityCreated observes those settings: an error opens a dialog whose OK button navigates up,
 * and a success goes to onBookingSettingsRetrieved, which by default requests the appointment by
 * appointmentId. When the map is ready, coordinates are observed and drawn as a tinted marker.
 * Subclasses get setLoading, fillAppointmentData and showError as helpers.
 */
package com.galrelor.brandedapp.feature.appointments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.getTintedDrawable
import com.galrelor.brandedapp.e.context.isGooglePlayServicesAvailable
import com.galrelor.brandedapp.navtooltip.setIconColors
import com.galrelor.brandedapp.navtooltip.withTitle
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.common.graphics.toBitmapDescriptor
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.branded.bellusstudio.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base fragment that observes [model] and shows the details of an appointment,
 * with a location map when Google Play services are available.
 */
abstract class AppointmentDetailBaseFragment : Fragment(), OnMapReadyCallback {
    abstract val model: AppointmentDetailBaseViewModel
    abstract val appointmentId: Long

    /**
     * Null until onMapReady runs. It stays null when Play services are missing, because no map
     * fragment is created then.
     */
    private var googleMap: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_appointment_base_detail, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This observer is registered after onViewCreated has already requested the settings,
        // because onActivityCreated runs later in the fragment lifecycle.
        model.locationBookingSettings.observe(
            viewLifecycleOwner,
            Observer {
                // Only Error and Success are handled here, so any other Result case is ignored.
                when (it) {
                    is Result.Error -> {
                        // Without booking settings the screen has nothing to show, so confirming
                        // the error leaves it.
                        showError(it.error, DialogInterface.OnClickListener { _, _ ->
                            findNavController().navigateUp()
                        })
                    }
                    is Result.Success -> {
                        onBookingSettingsRetrieved(it.value)
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainCollapsing: CollapsingToolbarLayout = requireView().findViewById(ViewIds.mainCollapsing)
        val toolbar: Toolbar = requireView().findViewById(ViewIds.toolbar)
        // Binds the toolbar's title and up button to the current navigation destination.
        mainCollapsing.setupWithNavController(toolbar, findNavController())

        val mainAppbar: AppBarLayout = requireView().findViewById(ViewIds.mainAppbar)
        mainAppbar.setIconColors(toolbar, requireContext(), R.attr.primaryTextColor, R.attr.toolbarTextColor)
        setupGoogleMapsIfAvailable()

        // Nothing in this class calls setLoading(false), so only a subclass can hide the overlay
        // again.
        setLoading(true)
        model.retrieveLocationBookingSettings()
    }

    protected fun setLoading(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay also gives up its layout space.
        requireView().findViewById<FrameLayout>(ViewIds.loading).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    protected fun fillAppointmentData(appointment: AppointmentView) {
        val appointmentInfo: ViewGroup = requireView().findViewById(ViewIds.appointmentInfo)
        AppointmentCardBinder.bindCard(appointmentInfo, appointment, model.isSingleLocation, true)
        // context is null once the fragment is detached. In that case the card is still bound, but
        // the toolbar title is left unchanged.
        val context = context
        if (context != null) {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).withTitle(
                with(AppointmentCardBinder) { appointment.startDateTime.toRelativeFormat(context) }
            )
        }
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        // Turns off the map's built-in toolbar.
        map.uiSettings.isMapToolbarEnabled = false
        // Coordinates are observed only after the map exists, so setMapCoordinates normally has a
        // map to draw on. The observer follows the view lifecycle.
        model.coordinates.observe(viewLifecycleOwner, Observer {
            setMapCoordinates(it)
        })
    }

    private fun setMapCoordinates(coordinatesResult: Result<GeolocationEntity>) {
        // Error results are ignored, and the map keeps its default view.
        if (coordinatesResult is Result.Success) {
            val coordinates = coordinatesResult.value
            val map = googleMap
            if (map != null) {
                val latLng = LatLng(coordinates.latitude, coordinates.longitude)
                val context = context
                if (context != null) {
                    // The marker needs both a context and a drawable. If either is missing, the
                    // camera below still moves to the point, but no marker is shown.
                    val tintColor = ContextCompat.getColor(context, R.color.locationMapMarker)
                    val tintedDrawable = context.getTintedDrawable(tintColor, R.drawable.ic_map_marker)
                    if (tintedDrawable != null) {
                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(tintedDrawable.toBitmapDescriptor())
                        map.addMarker(markerOptions)
                    }
                }
                // Centres on the point at zoom level 16, without animation.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
                map.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
                    override fun onMapLoaded() {
                        // Sets the map's content description once loading completes, which gives
                        // an observable signal that the map has loaded.
                        map.setContentDescription("GoogleMapLoaded")
                    }
                })
            }
        }
    }

    protected fun showError(error: Throwable, listener: DialogInterface.OnClickListener? = null) {
        // Only NoNetworkException gets its own message. Every other throwable, even one unrelated
        // to the network, shows the generic network error.
        val message = when (error) {
            is NoNetworkException -> R.string.no_network_error
            else -> R.string.generic_network_error
        }
        // No dialog is shown while detached. A null listener means OK only dismisses the dialog.
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .create()
                .show()
        }
    }

    /**
     * A subclass that overrides this must call super, or fetch the appointment itself, or the
     * appointment is never requested.
     */
    protected open fun onBookingSettingsRetrieved(bookingSettingsEntity: LocationBookingSettingsEntity) {
        model.retrieveAppointmentById(appointmentId)
    }

    private fun setupGoogleMapsIfAvailable() {
        val context = context
        // Exactly one of the map container and the date frame ends up visible.
        if (context != null && context.isGooglePlayServicesAvailable()) {
            requireView().findViewById<FrameLayout>(ViewIds.mapWithShadowContainer).visibility = View.VISIBLE
            val options = GoogleMapOptions()
            // Lite mode renders the map as a static image instead of an interactive view.
            options.liteMode(true)
            // The map fragment is a child of this fragment; one restored with its state is
            // reused instead of adding another.
            val existingMap = childFragmentManager.findFragmentById(R.id.mapContainer) as? SupportMapFragment
            if (existingMap != null) {
                existingMap.getMapAsync(this)
            } else childFragmentManager.beginTransaction().let { transaction ->
                val mapFragment: SupportMapFragment = SupportMapFragment.newInstance(options)
                transaction.add(R.id.mapContainer, mapFragment)
                transaction.commit()
                // getMapAsync returns at once, and onMapReady is called later, after the committed
                // fragment has created its map.
                mapFragment.getMapAsync(this)
            }
            // The date frame is hidden while the map is shown.
            requireView().findViewById<FrameLayout>(ViewIds.dateFrame).visibility = View.GONE
        } else {
            requireView().findViewById<FrameLayout>(ViewIds.dateFrame).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ViewIds.mapWithShadowContainer).visibility = View.GONE
        }
    }

    companion object
}
