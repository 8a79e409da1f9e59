/*
 * Serves locations, opening hours, visit records and booking settings by choosing between local
 * DAOs and a remote service. Cache reads throw away data that is too old: locations after 2 hours
 * and booking settings after 1 day. Stale locations are purged and stale booking settings are
 * deleted, so callers see nothing in their place. Network reads write their results back into the
 * cache. When no source is given, locations come from the cache unless it yields an empty list,
 * and booking settings come from the cache first with the network as fallback. Most work is
 * subscribed on the IO scheduler.
 */
package com.galrelor.brandedapp.feature.location.data

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.cache.isStale
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.location.data.cache.LocationAccess
import com.galrelor.brandedapp.feature.location.cache.mapper.cache
import com.galrelor.brandedapp.feature.location.cache.mapper.domain
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.location.data.remote.mapper.domain
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toCache
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.data.cache.service.LocationBookingSettingsDao
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LocationRepositoryImpl(
    val configurationRepository: ConfigurationRepository,
    val getLocationMode: GetLocationMode,
    val remoteLocationService: LocationService,
    val cachedLocationService: LocationDao,
    val cachedLocationAccessService: LocationAccessDao,
    val cachedLocationBookingSettingsService: LocationBookingSettingsDao
) : LocationRepository {

    /**
     * Time units used as the staleness thresholds by the cache readers below.
     */
    companion object {
        private val hours: TimeUnit = TimeUnit.HOURS
        private val days: TimeUnit = TimeUnit.DAYS
        val hoursUnit
            get() = hours
        val daysUnit
            get() = days
    }

    override fun getAllLocations(source: Source?): Observable<List<LocationEntity>> =
        when (source) {
            is Source.Cache -> getAllLocationsCache()
            is Source.Network -> getAllLocationsNetwork()
            // no source given: use the cache and fall back to the network when it is empty
            null -> getAllLocationsCache()
                .flatMap {
                    // A stale cache was already purged and emptied in getAllLocationsCache, so
                    // data stored 3 hours ago also lands here and triggers a network fetch.
                    if (it.isEmpty()) {
                        getAllLocationsNetwork()
                    } else {
                        Observable.just(it)
                    }
                }
        }

    override fun getLocation(source: Source?, locationId: Long): Observable<LocationEntity> {

        // Loads the whole list for the given source and picks one entry. A missing id throws
        // inside map, so subscribers receive it as onError rather than an empty stream.
        return getAllLocations(source)
            .map { locations ->
                locations.firstOrNull { it.id == locationId }
                    ?: throw IllegalArgumentException("Location with LocationId $locationId not found")
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Makes one schedule request, so the stream emits a single mapped list and then completes. The
     * fixed true and empty-string arguments are passed as they stand.
     */
    override fun getLocationHours(locationId: Long): Observable<List<HourOfOperationEntity>> =
        remoteLocationService.getLocationSchedule(locationId.toInt(), true, "", "")
            .subscribeOn(Schedulers.io())
            .map { it.domain() }
            .toObservable()

    override fun markAsVisited(locationId: Long): Completable =
        Completable.fromCallable {
            // Stamps the visit with the current time in milliseconds.
            cachedLocationAccessService.upsert(
                LocationAccess(
                    locationId = locationId,
                    lastAccessed = System.currentTimeMillis()
                )
            )
        }.subscribeOn(Schedulers.io())


    override fun deleteVisitedLocation(locationAccessId: Long): Completable =
        Completable.fromCallable {
            // Rows are matched by location id only, so the visit time given here does not matter.
            cachedLocationAccessService.delete(LocationAccess(locationAccessId, 0L))
        }.subscribeOn(Schedulers.io())

    override fun getLocationBookingSettings(
        source: Source?,
        locationId: Long?
    ): Observable<LocationBookingSettingsEntity> {
        // In single-location mode a missing id is replaced by that mode's first location id.
        // Otherwise null passes through to the cache and network readers, which each handle it
        // differently.
        val locationMode = getLocationMode.execute()

        var actualLocationId = locationId
        if (actualLocationId == null && locationMode.isSingleLocation) {
            actualLocationId = locationMode.firstLocationId
        }

        // Observable.concat subscribes to the network stream only after the cache stream
        // completes. So the remote request runs only when the cache emitted nothing, for example
        // because the settings were missing or stale, and take(1) keeps the first result.
        return when (source) {
            is Source.Cache -> getLocationBookingSettingsCache(actualLocationId)
            is Source.Network -> getLocationBookingSettingsNetwork(actualLocationId)
            // no source given: take the cached settings if there are any, otherwise the remote ones
            null -> Observable.concat(
                getLocationBookingSettingsCache(actualLocationId),
                getLocationBookingSettingsNetwork(actualLocationId)
            ).take(1)
        }
    }

    override fun countVisited(params: GetLocationsParam): Observable<Int> {
        // Only buySeries and buyGc from the converted parameters filter the count.
        val param = params.cache()
        return cachedLocationService.countVisitedLocations(
            buySeries = param.buySeries,
            buyGc = param.buyGc
        ).subscribeOn(Schedulers.io())
            .toObservable()
    }

    override fun getLocationsAsDataSource(params: GetLocationsParam): DataSource.Factory<Int, LocationEntity> {
        val param = params.cache()
        return cachedLocationService.getAllLocationsAsDataSource(
            buySeries = param.buySeries,
            buyGc = param.buyGc,
            visitedLocationFilter = param.visitedFilter,
            orderBy = param.orderBy
        ).mapByPage { locations ->
            if (locations.isStale(2, hoursUnit)) {
                // The purge is fire-and-forget and its errors are swallowed. The stale page below
                // is still mapped and returned, unlike in getAllLocationsCache, which returns an
                // empty list.
                Completable
                    .fromCallable { cachedLocationService.purgeLocations() }
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe()
            }
            // Each cached row is mapped to its domain entity for the paged list.
            locations.map { it.domain() }
        }
    }

    private fun getAllLocationsCache(): Observable<List<LocationEntity>> =
        cachedLocationService.getAllLocations(null, null, false, emptyList()).subscribeOn(Schedulers.io())
            .flatMap {
                // Rows older than 2 hours count as stale.
                if (it.isStale(2, hoursUnit)) {
                    // The purge runs synchronously on the IO thread inside flatMap, before the
                    // empty list is emitted.
                    cachedLocationService.purgeLocations()
                    Single.just(listOf())
                } else {
                    Single.just(it)
                }
            }
            .map { locations -> locations.map { it.domain() } }
            .toObservable()

    private fun getAllLocationsNetwork(): Observable<List<LocationEntity>> =
        remoteLocationService.getLocationsForGroup(configurationRepository.groupId)
            .subscribeOn(Schedulers.io())
            .map { it.map { it.domain() }.apply { cachedLocationService.storeLocations(this).onErrorComplete().subscribe() } }
            .toObservable()

    private fun getLocationBookingSettingsCache(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        // With an id, this reads that location's settings. Without one, it falls back to the DAO's
        // parameterless query.
        return (locationId?.let { cachedLocationBookingSettingsService.getBookingSettings(it) }
                ?: cachedLocationBookingSettingsService.getBookingSettings())
            .subscribeOn(Schedulers.io())
            .flatMap {
                // One stale row clears every cached booking setting, not only this location's, and
                // the Maybe then completes empty. This empty completion is what lets the concat in
                // getLocationBookingSettings reach the network.
                if (it.isStale(1, daysUnit)) {
                    cachedLocationBookingSettingsService.deleteAll()
                    Maybe.empty()
                } else {
                    Maybe.just(it)
                }
            }
            .map { it.toDomain() }
            .toObservable()
    }

    private fun getLocationBookingSettingsNetwork(locationId: Long?): Observable<LocationBookingSettingsEntity> {
        // without a location id the first location of the group is used
        val singleAwareOfLocationId: Single<Pair<Long, OnlineBookingSettingsResponse>> =
            if (locationId == null) {
                // Without an id, the group's location list is fetched only to find the first
                // location.
                remoteLocationService.getLocationsForGroup(configurationRepository.groupId)
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        val firstLocation = it.firstOrNull()
                        val firstLocationId = firstLocation?.LocationId
                        // An empty list or a first location without LocationId both end the stream
                        // with IllegalStateException.
                        if (firstLocationId == null) {
                            return@flatMap Single.error<Pair<Long, OnlineBookingSettingsResponse>>(
                                IllegalStateException("No Locations available!")
                            )
                        }

                        // The id travels with the response in a Pair so the domain entity can be
                        // tagged with the location it was fetched for.
                        return@flatMap remoteLocationService.getLocationBookingSettings(firstLocationId.toInt().toLong().toString())
                            .subscribeOn(Schedulers.io())
                            .flatMap { bookingSettings ->
                                Single.just(Pair(firstLocationId.toInt().toLong(), bookingSettings))
                            }
                    }
            } else {
                // With a known id, its settings are requested directly and paired with that same
                // id.
                remoteLocationService.getLocationBookingSettings(locationId.toString())
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        Single.just(Pair(locationId, it))
                    }
            }

        return singleAwareOfLocationId
            .map {
                val newLocationId = it.first
                val response = it.second

                // The settings are converted to a domain entity tagged with the resolved location
                // id.
                val entity = response.OnlineBookingSettings.toDomain(newLocationId)
                // The insert happens synchronously before the entity is emitted, so a later cache
                // read for this location finds it.
                cachedLocationBookingSettingsService.insert(entity.toCache())

                entity
            }
            .toObservable()
    }

}
