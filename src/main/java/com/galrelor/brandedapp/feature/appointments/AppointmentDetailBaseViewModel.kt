/*
 * Base view model for appointment detail screens that publishes two results through LiveData: the
 * location booking settings and the map coordinates of an appointment. Subclasses load an
 * appointment by id and then call retrieveGeolocation, which either reuses the stored coordinates
 * or asks the geocoder. Both routes end in handleCoordinates. Each Rx subscription is kept in the
 * inherited disposables.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.domain.AddressEntity
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.domain.param.mapper.toParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import timber.log.Timber

abstract class AppointmentDetailBaseViewModel(
    private val getLocationBookingSettings: GetLocationBookingSettings,
    private val geoCoderRepository: LocationAccessSource,
    getLocationMode: GetLocationMode
) : DisposableViewModel() {

    /**
     * Read once when the model is built, so later changes to the location mode are not reflected
     * here.
     */
    val isSingleLocation: Boolean = getLocationMode.execute().isSingleLocation

    private var _coordinates = MutableLiveData<Result<GeolocationEntity>>()
    /**
     * Observers read this, while values are only ever posted to the private mutable holder behind
     * it.
     */
    var coordinates: LiveData<Result<GeolocationEntity>> = _coordinates

    private val _locationBookingSettings = MutableLiveData<Result<LocationBookingSettingsEntity>>()
    val locationBookingSettings: LiveData<Result<LocationBookingSettingsEntity>> = _locationBookingSettings

    abstract fun retrieveAppointmentById(id: Long)

    /**
     * Each call starts a new subscription. The stream is composed through ResultMapper, so the
     * handler receives Result values.
     */
    fun retrieveLocationBookingSettings() {
        disposables.add(
            getLocationBookingSettings.execute().compose(ResultMapper()).subscribe(::handleLocationBookingSettings)
        )
    }

    private fun handleLocationBookingSettings(result: Result<LocationBookingSettingsEntity>) {
        // postValue lets the update arrive from a background thread. If several values arrive
        // before the main thread runs, only the latest is delivered.
        _locationBookingSettings.postValue(result)
    }

    // Uses the stored coordinates when present, otherwise geocodes the address.
    protected fun retrieveGeolocation(appointmentEntity: AppointmentEntity) {
        appointmentEntity.location.run {
            when {
                // Stored coordinates are wrapped as a success straight away, so no geocoder
                // request is made.
                geolocation != null -> handleCoordinates(Result.success(geolocation))
                else -> loadFromGeocoder(address)
            }
        }
    }

    protected fun loadFromGeocoder(address: AddressEntity) {
        Timber.d("Loading coordinates from GeoCoder")
        // The address is converted with toParam for the lookup, and the subscription joins the
        // others in disposables.
        disposables.add(
            geoCoderRepository
                .getLocationsForAccount(address.toParam())
                .compose(ResultMapper())
                .subscribe(::handleCoordinates)
        )
    }

    /**
     * Shared end point of both paths in retrieveGeolocation, and subclasses may also call it
     * directly.
     */
    protected fun handleCoordinates(addressCoordinates: Result<GeolocationEntity>) {
        _coordinates.postValue(addressCoordinates)
    }
}
