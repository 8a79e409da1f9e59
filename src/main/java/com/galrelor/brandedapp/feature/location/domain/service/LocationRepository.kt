/*
 * Contract for reading locations, their booking settings and hours, paging through them and
 * tracking which ones were visited. Reads return RxJava Observables and writes return
 * Completables.
 */
package com.galrelor.brandedapp.feature.location.domain.service

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationsParam
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface LocationRepository {
    fun getAllLocations(source: Source? = null): Observable<List<LocationEntity>>
    fun getLocation(source: Source? = null, locationId: Long): Observable<LocationEntity>
    /**
     * Both arguments are optional, so locationId may be left null.
     */
    fun getLocationBookingSettings(
        source: Source? = null,
        locationId: Long? = null
    ): Observable<LocationBookingSettingsEntity>
    /**
     * Returns a Paging DataSource.Factory with Int keys, built from the same params type that
     * countVisited takes.
     */
    fun getLocationsAsDataSource(params: GetLocationsParam): DataSource.Factory<Int, LocationEntity>
    /**
     * Takes a location access id, unlike markAsVisited, which takes a location id.
     */
    fun deleteVisitedLocation(locationAccessId: Long): Completable
    fun countVisited(params: GetLocationsParam): Observable<Int>
    fun markAsVisited(locationId: Long): Completable
    /**
     * Returns all opening-hour entries for one location as a single list emission.
     */
    fun getLocationHours(locationId: Long):  Observable<List<HourOfOperationEntity>>
}
