/*
 * Finds one location by id in the list that GetLocations returns for a default
 * LocationsFilterParam, failing the stream when the id is null or not found.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.LocationsFilterParam
import io.reactivex.Observable
import io.reactivex.functions.Function

class GetLocation(private val getLocations: GetLocations) :
    ObservableInteractor<Long, LocationEntity> {

    override fun execute(param: Long?): Observable<LocationEntity> {
        // A null id yields an IllegalArgumentException error without querying GetLocations.
        param?.let {
            return location(it)
        } ?: return Observable.error(IllegalArgumentException())
    }

    fun location(locationId: Long): Observable<LocationEntity> {
        // Every list GetLocations emits is searched again, so a later list that lacks the id ends
        // the stream with NoSuchElementException from LocationIdMatcher.
        return getLocations.execute(LocationsFilterParam()).map(LocationIdMatcher(locationId))
    }

    private class LocationIdMatcher(private val locationId: Long) :
        Function<List<LocationEntity>, LocationEntity> {

        /**
         * Compares ids exactly; when no location has the requested id the stream fails.
         */
        override fun apply(t: List<LocationEntity>): LocationEntity? {
            return t.find { it.id == locationId } ?: throw NoSuchElementException("No location $locationId")
        }
    }
}
