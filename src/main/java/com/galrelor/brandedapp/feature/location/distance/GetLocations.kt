/*
 * Builds a location list. It takes the repository's locations, optionally keeps only those with a
 * matching menu item type, and sorts every emitted list. A null param falls back to a default
 * LocationsFilterParam. The comparator walks the param's filters in order and stops at the first
 * one that tells two locations apart.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationFilter
import com.galrelor.brandedapp.feature.location.domain.param.LocationsFilterParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Loads all locations, keeps those whose menu item types match the buy flags and orders them by
 * the param's filters.
 *
 * As in the cached location query, the buy flags are ORed: a location stays when its series or its
 * gift certificates flag equals the one asked for. With neither flag set every location stays and
 * no menu item types are loaded.
 */
class GetLocations(
    private val locationRepository: LocationRepository,
    private val menuItemTypesRepository: MenuItemTypesRepository
) : ObservableInteractor<LocationsFilterParam, List<LocationEntity>> {

    override fun execute(param: LocationsFilterParam?): Observable<List<LocationEntity>> {
        val filterParam = param ?: LocationsFilterParam()
        val locations = locationRepository.getAllLocations()
        val filtered = if (filterParam.buySeries == null && filterParam.buyGc == null) {
            locations
        } else {
            // zip pairs each locations list with one menu item types list, so nothing is emitted
            // until both have arrived.
            Observable.zip(
                locations,
                menuItemTypesRepository.getAllMenuItemTypes(),
                BiFunction { all: List<LocationEntity>, menuItemTypes: List<MenuItemTypeEntity> ->
                    all.filter { location ->
                        menuItemTypes.any { it.locationId == location.id && it.matches(filterParam) }
                    }
                })
        }
        // sortedWith is stable, so locations that every filter ranks equal keep the repository's
        // order.
        return filtered.map { it.sortedWith(filterParam.comparator()) }
    }

    /**
     * A null flag never matches. For example, with buySeries = true and buyGc = null, only a type
     * whose series is true keeps its location.
     */
    private fun MenuItemTypeEntity.matches(param: LocationsFilterParam): Boolean =
        (param.buySeries != null && series == param.buySeries) ||
            (param.buyGc != null && giftCertificates == param.buyGc)

    /**
     * Compares by each filter in turn, descending where the filter's flag is false; no filters keep
     * the loaded order.
     */
    private fun LocationsFilterParam.comparator(): Comparator<LocationEntity> =
        Comparator { first, second ->
            filters.orEmpty().asSequence()
                .map { (filter, ascending) ->
                    val result = when (filter) {
                        LocationFilter.ID -> first.id.compareTo(second.id)
                        LocationFilter.NAME -> first.businessName.compareTo(second.businessName)
                        LocationFilter.COUNTRY -> first.address.country.fullName.compareTo(second.address.country.fullName)
                        LocationFilter.STATE -> first.address.state.fullName.compareTo(second.address.state.fullName)
                    }
                    // Example with filters (NAME, true) then (ID, false): two locations with the
                    // same name and ids 3 and 7 compare to -1. Negated, that becomes 1, so id 7
                    // sorts first.
                    if (ascending) result else -result
                }
                .firstOrNull { it != 0 } ?: 0
        }
}
