package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.distance.GetFirstLocation
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.more.domain.interactor.result.LocationWithMenuItems
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetLocationAndMenuItems(
        private val getMenuItems: GetAggregateMenuItems,
        private val getFirstLocation: GetFirstLocation
) : ObservableInteractor<Unit, LocationWithMenuItems> {

    /**
     * zip pairs emissions by index, the nth location with the nth menu item; output ends when
     * either stream completes or errors.
     */
    override fun execute(param: Unit?): Observable<LocationWithMenuItems> = Observable.zip(
            firstLocationStream,
            menuItemsStream,
            BiFunction<LocationEntity?, MenuItemTypeEntity, LocationWithMenuItems> { firstLocation, menuItems ->
                LocationWithMenuItems(firstLocation, menuItems)
            })

    /**
     * Both getters call execute on each access, so every execute call builds fresh source streams.
     */
    private val firstLocationStream: Observable<LocationEntity?>
        get() = getFirstLocation.execute()

    private val menuItemsStream: Observable<MenuItemTypeEntity>
        get() {
            return getMenuItems.execute()
        }
}
