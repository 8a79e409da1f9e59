package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.error.LocationException
import com.galrelor.brandedapp.feature.location.domain.DistanceUnit
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.distance.result.LocationsWithDistance
import com.galrelor.brandedapp.feature.location.domain.param.GetAllLocationsParam
import com.galrelor.brandedapp.feature.location.domain.param.LocationParamsRequest
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStream
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class GetLocationsWithDistance(
    private val getLocations: GetLocations,
    private val userLocationRepository: LocationSelectionStream
) : ObservableInteractor<LocationParamsRequest<GetAllLocationsParam>, LocationsWithDistance> {

    override fun execute(param: LocationParamsRequest<GetAllLocationsParam>?): Observable<LocationsWithDistance> {
        // The param's forceRefresh flag is passed on as the permission flag; a null param fails
        // the stream with IllegalArgumentException instead of throwing.
        return param?.let { locationResult(it.forceRefresh, it.params) }
            ?: Observable.error(IllegalArgumentException())
    }

    /**
     * Get a list of all locations
     *
     * If location permission is granted, the locations are sorted by distance to the
     * user location, which is included in the result. If the user location can't be
     * obtained, the unsorted locations are returned instead.
     */
    fun locationResult(
        isLocationPermissionGranted: Boolean,
        params: GetAllLocationsParam
    ): Observable<LocationsWithDistance> {
        // Built lazily so the fallback and the no-permission path share one definition; the user
        // location is always null here.
        val defaultLocationStream = getLocations.execute(params)
            .map { LocationsWithDistance(null, it) }

        return if (isLocationPermissionGranted) {
            // Locations are fetched only after a user location arrives, so each emitted location
            // triggers a fresh fetch and sort.
            userLocationRepository.observeLocations()
                .flatMap { userLocation ->
                    getLocations.execute(params).sortByDistance(userLocation)
                        .map { LocationsWithDistance(userLocation, it) }
                }.onErrorResumeNext(Function<Throwable, ObservableSource<out LocationsWithDistance>> { error ->
                    if (error is LocationException)
                        // Only a LocationException falls back to unsorted results; any other
                        // error, including one from fetching the locations, still fails the
                        // stream.
                        defaultLocationStream
                    else Observable.error(error)
                })
        } else {
            defaultLocationStream
        }
    }

    /** Sorts locations by their distance to the [userLocation]. Locations without a
     * geolocation are placed last */
    private fun Observable<List<LocationEntity>>.sortByDistance(userLocation: GeolocationEntity)
            : Observable<List<LocationEntity>> {
        // sortedBy is stable, so locations at equal distance, and all those without a geolocation
        // (infinite distance), keep their original order.
        return this.map { list ->
            list.sortedBy { location ->
                location.geolocation?.let { userLocation.distanceTo(it, DistanceUnit.KILOMETERS) }
                    ?: Double.POSITIVE_INFINITY
            }
        }
    }

}
