/*
 * Pairs one location with one set of menu item types into a LocationWithMenuItems. With a location
 * selected, that location is paired with the entry whose locationId matches the selection;
 * otherwise the first location is paired with the aggregate menu items. Observable.zip emits only
 * once both sources have emitted, one result per pair of emissions.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.distance.GetLocation
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.more.domain.interactor.result.LocationWithMenuItems
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetLocationAndMenuItems(
        private val getMenuItems: GetAggregateMenuItems,
        private val getLocation: GetLocation,
        private val menuItemTypesRepository: MenuItemTypesRepository,
        private val locationSelection: LocationSelectionProvider,
        private val getFirstLocation: GetFirstLocation
) : ObservableInteractor<Unit, LocationWithMenuItems> {

    /**
     * isLocationChosen is read once for each of the two sources, so both reads should agree; if
     * the selection changed between them, a chosen location could be paired with aggregate items.
     */
    override fun execute(param: Unit?): Observable<LocationWithMenuItems> = Observable.zip(
            if (locationSelection.isLocationChosen) chosenLocationStream else firstLocationStream,
            if (locationSelection.isLocationChosen) chosenMenuItemsStream else menuItemsStream,
            BiFunction<LocationEntity?, MenuItemTypeEntity, LocationWithMenuItems> { firstLocation, menuItems ->
                LocationWithMenuItems(firstLocation, menuItems)
            })

    /**
     * Each getter builds a new Observable on every access, so each execute call starts fresh
     * streams.
     */
    private val firstLocationStream: Observable<LocationEntity?>
        get() = getFirstLocation.execute()

    private val menuItemsStream: Observable<MenuItemTypeEntity>
        get() {
            return getMenuItems.execute()
        }

    /**
     * With a location chosen, that location and its own menu items, rather than the first location
     * and the menu items of all locations together.
     */
    private val chosenLocationStream: Observable<LocationEntity>
        get() = getLocation.execute(locationSelection.selectedLocationId)

    /**
     * selectedLocationId is read inside map on each emission, not when execute runs. For example,
     * with id 7 and entries with locationIds 3, 7, 7, the first entry with 7 is taken; if no entry
     * matches, first throws and the stream ends with an error.
     */
    private val chosenMenuItemsStream: Observable<MenuItemTypeEntity>
        get() = menuItemTypesRepository.getAllMenuItemTypes()
            .map { all -> all.first { it.locationId == locationSelection.selectedLocationId } }
}
