/*
 * Shows a list of locations and, when Google Play services are available, a Google Map with one
 * pin per location that has a geolocation; picking a location saves it, then starts the
 * next-action intent or finishes the activity. onActivityCreated starts observing model.locations
 * and deals with the location permission, either directly or through the rationale dialog and
 * onDismiss. setupGoogleMapsIfAvailable then either adds a map, whose onMapReady loads the
 * locations, or hides the map and loads them at once. handleLocations creates the adapter once,
 * submits the list and redraws the pins. Marker clicks and row selections are kept in step through
 * the markers list and the adapter's selected position.
 */
package com.galrelor.brandedapp.feature.location

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.amplitude.AmplitudeAnalyticsLogger
import com.galrelor.brandedapp.core.analytics.toPermissionLabel
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.e.context.ContextUtils
import com.galrelor.brandedapp.e.differ.DifferSelectableAdapter
import com.galrelor.brandedapp.feature.common.graphics.toBitmapDescriptor
import com.galrelor.brandedapp.ui.fragment.isLocationPermissionGranted
import com.galrelor.brandedapp.ui.fragment.requestLocationPermission
import com.galrelor.brandedapp.ui.fragment.requestLocationPermissionWithRationale
import com.galrelor.brandedapp.view.display.InsetOutlineProvider
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.result.LocationsWithDistance
import com.galrelor.brandedapp.feature.location.presentation.LocationView
import com.galrelor.brandedapp.feature.location.presentation.mapper.LocationViewMapper
import kotlinx.android.synthetic.main.fragment_choose_location_map.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class ChooseLocationMapFragment :
        Fragment(),
        OnLocationSelectedListener,
        OnMapReadyCallback,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        DialogInterface.OnDismissListener {

    /**
     * Koin resolves the view model on first access, passing the flags read from the arguments as
     * spread parameters.
     */
    val model: ChooseLocationMapViewModel by viewModel {
        parametersOf(*ChooseLocationActivity.readFlags(arguments))
    }

    /**
     * A null intent means there is no next step, so onLocationSelected finishes the activity
     * instead.
     */
    private val nextActionIntent: Intent? by lazy { ChooseLocationActivity.getNextActionIntent(arguments) }

    private var googleMap: GoogleMap? = null
    /**
     * Rebuilt by insertPins on every result and kept parallel to the pins on the map;
     * Marker.animate searches only this list.
     */
    private val markers = mutableListOf<MarkerAnimator>()

    /**
     * The setter attaches the value to locationList only when it is a RecyclerView.Adapter, since
     * the declared type does not guarantee that; assigning null leaves the list's current adapter
     * in place.
     */
    var adapter: DifferSelectableAdapter<LocationEntity, List<LocationEntity>>? = null
        set(value) {
            field = value
            if (value is RecyclerView.Adapter<*>) {
                locationList.adapter = value
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.fragment_choose_location_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup list
        locationList.apply {
            // The cast requires the list's layout manager to already be a LinearLayoutManager;
            // otherwise it throws here.
            addItemDecoration(DividerItemDecoration(requireContext(), (layoutManager as LinearLayoutManager).orientation))
        }
        mapContainer.apply {
            outlineProvider = InsetOutlineProvider(4)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        // The tag is the LocationEntity stored by addPinOnMap, which is what makes this cast hold.
        onLocationSelected(LocationViewMapper.map(marker.tag as LocationEntity))
    }

    private fun setupGoogleMapsIfAvailable() {
        // This is false when the fragment has no context, which leads to the no-map branch.
        if (context?.run { ContextUtils.isGooglePlayServicesAvailable(this) } == true) {
            mapContainer.run {
                isVisible = true
                // Instantiate Google Maps
                fragmentManager?.run {
                    beginTransaction()?.run {
                        val fragment = SupportMapFragment.newInstance()
                        replace(R.id.mapContainer, fragment)
                        commit()
                        // Loading waits for the map: onMapReady calls model.getLocations, so pins
                        // can be drawn once results arrive.
                        fragment.getMapAsync(this@ChooseLocationMapFragment)
                    }
                }
            }
        } else {
            mapContainer.run { isVisible = false }
            // With no map, the guideline moves to 0% so the map area takes no space.
            guideline.run { setGuidelinePercent(0f) }
            // Without a map, the locations are requested here instead of in onMapReady.
            model.getLocations(isLocationPermissionGranted())
        }
    }

    /**
     * The lint check is suppressed because the my-location layer is enabled only when
     * isLocationPermissionGranted() is true.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.isMyLocationEnabled = isLocationPermissionGranted()
        map.setOnMarkerClickListener(this)
        // Closing an info window shrinks that marker's icon and clears the row selection;
        // animate() throws for a marker that is not in markers.
        map.setOnInfoWindowCloseListener { marker ->
            // shrink marker
            getMarkerIcon()?.let { marker.animate().shrink(it) }
            // deselect marker in the adapter
            adapter?.setSelectedPosition(RecyclerView.NO_POSITION)
        }
        map.setOnInfoWindowClickListener(this)
        // settings
        map.uiSettings.run {
            isCompassEnabled = true
            isZoomGesturesEnabled = true
            isZoomControlsEnabled = false
            isRotateGesturesEnabled = true
            isScrollGesturesEnabled = true
            isTiltGesturesEnabled = true
        }

        // The load starts only after googleMap is assigned, so insertPins can draw the pins.
        model.getLocations(isLocationPermissionGranted())
    }

    // Finds the animatable wrapper of this marker; throws if the marker is unknown
    private fun Marker.animate(): MarkerAnimator = markers.first { it.marker == this }

    private fun insertPins(locations: List<LocationEntity>) {
        // With no map, no pins are drawn, but the row selection below still runs.
        googleMap?.let { map ->
            map.clear()
            // clear the markers
            markers.clear()
            // calculate maps pins
            locations.forEach { locationEntity ->
                locationEntity.geolocation?.let { geo ->
                    // add pin on map
                    addPinOnMap(map, geo, locationEntity)?.run {
                        // Markers that addPinOnMap returns as null, because no icon was available,
                        // are left out of markers.
                        markers.add(MarkerAnimator(this))
                    }
                }
            }
            // select marker location
            markers.firstOrNull()?.let { openLocation(it.marker) }
        }

        // first() throws on an empty list; handleLocations calls this only with a non-empty one.
        // The opened marker belongs to the first location that has a geolocation, so it can differ
        // from this row when the first location has none.
        selectRowItemById(locations.first().id)
    }

    private fun openLocation(marker: Marker) {
        googleMap?.let { map ->
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 13f))

            // The guard keeps an already-open marker from being expanded a second time.
            if (!marker.isInfoWindowShown) {
                getMarkerIcon()?.let { marker.animate().expand(it) }
                marker.showInfoWindow()
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        openLocation(marker)
        selectRowItemById((marker.tag as LocationEntity).id)
        // Returning true consumes the click, so the map skips its default camera move and info
        // window; openLocation does both itself.
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every emission hides the loading indicator before the result is routed to
        // handleLocations or handleError.
        model.locations.observe(this) {
            showRefreshing(false)
            when (it) {
                is Result.Success -> handleLocations(it.value)
                is Result.Error -> handleError(it.error)
            }
        }
        showRefreshing(true)

        // Set up Google Maps right away when the permission is already granted, otherwise ask for it first
        if (isLocationPermissionGranted()) {
            setupGoogleMapsIfAvailable()
        } else {
            // Request code 257 is shared with onRequestPermissionsResult and onDismiss. The lambda
            // reuses a rationale dialog already registered under rationaleTag rather than creating
            // a second one.
            requestLocationPermissionWithRationale(257) {
                val rationaleFragment =
                        (childFragmentManager.findFragmentByTag(rationaleTag) as? LocationRationaleDialogFragment)
                                ?: LocationRationaleDialogFragment()
                rationaleFragment.show(childFragmentManager, rationaleTag)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            257 -> {
                // An empty grantResults array is logged as denied. The map setup below runs
                // whether the permission was granted or not.
                AnalyticsRegistry.logEvent(
                        AnalyticsLogger.LoggerType.PRODUCT_UX,
                        AmplitudeAnalyticsLogger.createEventName(
                                "system prompt",
                                (grantResults.firstOrNull() ?: PackageManager.PERMISSION_DENIED).toPermissionLabel()
                        )
                )
                // Permission prompt has been answered, set up Google Maps
                setupGoogleMapsIfAvailable()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    // Called when LocationRationaleDialogFragment dialog has been dismissed
    override fun onDismiss(dialog: DialogInterface) {
        // The permission is requested only while the lifecycle is at least CREATED.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            requestLocationPermission(257)
        }
    }

    private fun handleLocations(locationsWithDistance: LocationsWithDistance) {
        // userLocation may be null; it decides which adapter type is built below.
        val (userLocation, locations) = locationsWithDistance
        val statesCount = locations.countStates()
        if (locations.isNotEmpty()) {
            errorEmptyContainer.isGone = true
            locationList.isVisible = true
            // The adapter is built only for the first non-empty result. For example, if the first
            // result has no userLocation, a LocationSectionAdapter is used for all later results
            // even if they include a user location.
            if (adapter == null) {
                adapter =
                        userLocation?.let { userLocation ->
                            LocationListAdapter(userLocation, this)
                        } ?: LocationSectionAdapter(context = requireContext(),
                                listener = this,
                                stateCount = statesCount)
            }
            adapter?.let { it.submitList(locations) {} }

            // The list is submitted before the pins are drawn, so insertPins can select the
            // matching row.
            insertPins(locations)
        } else
            showErrorView(IllegalStateException("No locations received"))
    }

    private fun handleError(e: Throwable) {

        // A NoNetworkException while the list already holds items keeps the existing list on
        // screen. Any other error, or a network error with an empty list, shows the error view.
        if (!(e is NoNetworkException &&
                        locationList.adapter?.run { itemCount > 0 } == true))
            showErrorView(e)
    }

    private fun showErrorView(e: Throwable) {
        Timber.e(e)
        errorEmptyContainer.isVisible = true
        locationList.isGone = true
        primary_message.text = if (e is NoNetworkException) {
            getString(R.string.no_network_error)
        } else {
            getString(R.string.choose_locations_error)
        }
    }

    private fun showRefreshing(isRefreshing: Boolean) {
        loading.isVisible = isRefreshing
    }

    override fun onLocationSelected(item: LocationView) {
        AnalyticsRegistry.logEvent(
                AnalyticsLogger.LoggerType.PRODUCT_UX,
                AmplitudeAnalyticsLogger.createEventName("last-selected location", "location set")
        )

        // The selection is saved before the next screen is started or the activity finishes.
        model.saveLocationSelection(locationId = item.locationId,
                accountName = item.accountName,
                locationName = item.title)
        // dispatch the intent to continue flow
        nextActionIntent?.run {
            // The activity is left running when a next-action intent exists; it is finished only
            // when there is none.
            startActivity(this)
        } ?: run {
            activity?.finish()
        }
    }

    override fun onRowSelected(item: LocationView, position: Int) {
        // highlight pin on the view
        markers.find { (it.marker.tag as LocationEntity).id == item.locationId }?.let {
            openLocation(it.marker)
        } ?: run {
            // deselect all markers
            deselectAllMarkers()
            // show a snackbar to mention that location is not found
            Snackbar.make(chooseLocationContainer,
                    R.string.choose_location_unknown_location,
                    Snackbar.LENGTH_SHORT).show()
        }
        // The row is selected whether or not a matching marker was found.
        selectRowItemByPosition(position)
    }

    private fun deselectAllMarkers() = markers.forEach { it.marker.hideInfoWindow() }

    private fun getMarkerIcon(): Drawable? {
        // A freshly tinted drawable is built on each call; a null result means no pin is added and
        // no expand or shrink animation runs.
        val markerColor = ContextCompat.getColor(requireContext(), R.color.locationMapMarker)
        return requireContext().run {
            ContextUtils.getTintedDrawable(this, markerColor, R.drawable.ic_map_marker)
        }
    }

    private fun addPinOnMap(map: GoogleMap, geolocation: GeolocationEntity, locationEntity: LocationEntity): Marker? {
        val latLng = LatLng(geolocation.latitude, geolocation.longitude)

        return getMarkerIcon()?.let { drawable ->
            val markerOptions = MarkerOptions().apply {
                title(locationEntity.businessName)
                position(latLng)
                icon(drawable.toBitmapDescriptor())
            }
            // This return leaves addPinOnMap directly with the new marker; its tag holds the
            // entity that the click handlers cast back.
            return map.addMarker(markerOptions).apply {

                tag = locationEntity
            }
        }
    }

    private fun selectRowItemById(id: Long) {
        adapter?.let { adapter ->
            // scroll to matched item in the recycler view
            adapter.selectItemById(id)
            locationList.apply {
                // The list scrolls to whatever position the adapter reports as selected after the
                // lookup by id.
                scrollToPosition(adapter.getSelectedPosition())
            }
        }
    }

    private fun selectRowItemByPosition(position: Int) {
        adapter?.let { adapter ->
            adapter.setSelectedPosition(position)
            locationList.apply {
                scrollToPosition(adapter.getSelectedPosition())
            }
        }
    }

    companion object {
        /**
         * The same tag is used both to find an existing rationale dialog and to show a new one.
         */
        private val rationaleTag = LocationRationaleDialogFragment::class.java.name

        fun newInstance(nextActionIntent: Intent?, buySeries: Boolean?, buyGiftCards: Boolean?) =
                ChooseLocationMapFragment().apply {
                    val args = Bundle().apply {
                        putParcelable("ChooseLocationActivity.EXTRA_NEXT_ACTION_INTENT", nextActionIntent)
                        // Null flags are left out of the bundle rather than stored, so a reader
                        // sees the key as absent.
                        buySeries?.let { putBoolean("ChooseLocationActivity.EXTRA_BUY_SERIES", it) }
                        buyGiftCards?.let { putBoolean("ChooseLocationActivity.EXTRA_EXTRA_BUY_GC", it) }
                    }
                    arguments = args
                }
    }
}
