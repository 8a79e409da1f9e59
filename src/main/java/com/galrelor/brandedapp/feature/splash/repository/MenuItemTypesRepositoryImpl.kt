/*
 * Supplies menu item type flags, either as a list per location or as one merged entity, reading
 * from the DAO cache, the remote API or both depending on an optional Source. Network results are
 * written into the cache one item at a time while they are mapped. A cache read that isStale(1,
 * cacheTimeUnit) reports as stale clears the whole table and yields nothing, so the null-source
 * paths fall through to the network. In multi-location mode the list is collapsed into a single
 * entity whose flags are the OR of every location's flags.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.core.data.cache.isStale
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemTypesApi
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toCache
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toDomain
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MenuItemTypesRepositoryImpl(
        val configurationRepository: ConfigurationRepository,
        val getLocationMode: GetLocationMode,
        val remoteMenuItemTypeService: MenuItemTypesApi,
        val cacheMenuItemTypeService: MenuItemTypeDao
) : MenuItemTypesRepository {

    // Without a source, the cache is used and the network only when the cache is empty
    override fun getAllMenuItemTypes(source: Source?): Observable<List<MenuItemTypeEntity>> = when (source) {
        is Source.Cache -> getMenuItemTypesCache()
        is Source.Network -> getMenuItemTypesNetwork()
        // An empty cached list, including one emptied because it was stale, triggers a network
        // fetch.
        null -> getMenuItemTypesCache().flatMap {
            if (it.isEmpty()) {
                getMenuItemTypesNetwork()
            } else {
                Observable.just(it)
            }
        }
    }

    override fun getAggregateMenuItemTypes(source: Source?): Observable<MenuItemTypeEntity> {

        // The location mode decides whether one location's own entity is returned or all locations
        // are merged.
        val locationMode = getLocationMode.execute()

        return if (locationMode.isSingleLocation) {
            // With a single location no merging happens, so the result keeps that location's real
            // id.
            getMenuItemTypes(source, locationMode.firstLocationId)
        } else {
            when (source) {
                is Source.Network -> getAggregateMenuItemTypesNetwork()
                is Source.Cache -> getAggregateMenuItemTypesCache()
                // Cache first, network as fallback; only the first result is taken
                null -> Observable.concat(getAggregateMenuItemTypesCache(), getAggregateMenuItemTypesNetwork()).take(1)
            }

        }
    }


    /**
     * When source is null, concat subscribes to the network only if the cache Maybe completes
     * without a value, which happens for a missing or stale row.
     */
    fun getMenuItemTypes(source: Source?, locationId: Long): Observable<MenuItemTypeEntity> {
        return when (source) {
            is Source.Network -> findMenuItemTypeForLocation(locationId)
            is Source.Cache -> getMenuItemTypeFromCache(locationId)
            // Cache first, network as fallback; only the first result is taken
            null -> Observable.concat(getMenuItemTypeFromCache(locationId), findMenuItemTypeForLocation(locationId)).take(1)
        }
    }


    private fun getAggregateMenuItemTypesCache(): Observable<MenuItemTypeEntity> {
        return getMenuItemTypesCache().mergeMenuItemTypes()
    }

    private fun getAggregateMenuItemTypesNetwork(): Observable<MenuItemTypeEntity> {
        return getMenuItemTypesNetwork().mergeMenuItemTypes()
    }

    private fun getMenuItemTypesCache(): Observable<List<MenuItemTypeEntity>> {
        return cacheMenuItemTypeService
                .getMenuItemTypes()
                .subscribeOn(Schedulers.io())
                .flatMap {

                    when  {
                        // Staleness deletes every row, not only old ones, and emits an empty list
                        // so the caller can refetch.
                        it.isStale(1, cacheTimeUnit) -> {
                            cacheMenuItemTypeService.deleteAll()
                            Single.just(listOf<MenuItemTypeEntity>())
                        }
                        else -> Single.just(it.map { it.toDomain() })
                    }
                }
                .toObservable()
    }

    private fun getMenuItemTypesNetwork(): Observable<List<MenuItemTypeEntity>> {
        // The request is scoped by the configured location GUID, not by a location id.
        return remoteMenuItemTypeService
                .fetchMenuItemTypes(configurationRepository.getLocationGuid())

                .subscribeOn(Schedulers.io())
                .map {
                    it.map { remote ->
                        val domain = remote.toDomain()
                        // Each mapped item is inserted into the cache as a side effect, so a later
                        // cache read returns it.
                        cacheMenuItemTypeService.insert(domain.toCache())
                        domain
                    }
                }

                .toObservable()
    }

    private fun findMenuItemTypeForLocation(locationId: Long): Observable<MenuItemTypeEntity> {
        // first throws NoSuchElementException when no fetched item matches locationId, which
        // reaches the subscriber as an error.
        return getMenuItemTypesNetwork().flatMap { Observable.just(it.first { it.locationId == locationId }) }
    }


    private fun getMenuItemTypeFromCache(locationId: Long): Observable<MenuItemTypeEntity> {
        return cacheMenuItemTypeService
                .getMenuItemType(locationId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    when {
                        // A stale row clears the whole table, not just this location, and
                        // completes empty.
                        it.isStale(1, cacheTimeUnit) -> {
                            cacheMenuItemTypeService.deleteAll()
                            Maybe.empty()
                        }
                        else -> Maybe.just(it)
                    }
                }
                .map { it.toDomain() }

                .toObservable()

    }


    /**
     * Reduces each emitted list to one entity whose flags are true when any location has them set.
     */
    private fun Observable<List<MenuItemTypeEntity>>.mergeMenuItemTypes(): Observable<MenuItemTypeEntity> {

        return flatMap { menuItemTypes ->

            if (menuItemTypes.isEmpty()) {
                // Emitting nothing for an empty list lets the concat in getAggregateMenuItemTypes
                // move on to the network.
                return@flatMap Observable.empty<MenuItemTypeEntity>()
            }


            var services = false
            var products = false
            var series = false
            var giftCertificates = false
            var contracts = false
            var packages = false

            // Example: {services=true, products=false} and {services=false, products=true} merge
            // to services=true, products=true.
            menuItemTypes.forEach {
                services = services.or(it.services)
                products = products.or(it.products)
                series = series.or(it.series)
                giftCertificates = giftCertificates.or(it.giftCertificates)
                contracts = contracts.or(it.contracts)
                packages = packages.or(it.packages)
            }

            // The merged entity carries locationId -1 rather than any single location's id.
            val locationId = -1L
            val menuItemTypeEntity = MenuItemTypeEntity(locationId, services, products, series, giftCertificates, contracts, packages)

            Observable.just(menuItemTypeEntity)
        }

    }


    companion object {
        /**
         * Used with an amount of 1, so cached data counts as stale after one day.
         */
        val cacheTimeUnit = TimeUnit.DAYS
    }
}
