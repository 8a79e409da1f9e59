/*
 * Builds the home screen menu as a single sorted list. Three fixed items are emitted first,
 * followed by items derived from cached social, menu-item-type and booking-settings data. Those
 * cached sources are subscribed on the io scheduler. All items are collected into one list, which
 * is sorted by type ordinal and emitted once after every source completes.
 */
package com.galrelor.brandedapp.feature.home.clearuserdata

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.home.state.HomeMenuItem
import com.galrelor.brandedapp.feature.home.state.HomeMenuType
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.social.domain.repository.SocialMediaRepository
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GetHomeItems(
        val cf2Repository: Cf2Repository,
        val socialMediaRepository: SocialMediaRepository,
        val locationRepository: LocationRepository,
        val menuItemTypesRepository: MenuItemTypesRepository
) {

    fun execute(): Observable<List<HomeMenuItem>> {
        return getHomeItems()
    }

    fun getHomeItems(): Observable<List<HomeMenuItem>> {
        // concatWith subscribes to the dynamic items only after the static ones complete.
        // collectInto then adds every item to one mutable list, and the list is emitted only once
        // the whole stream finishes.
        return staticHomeItems()
                .concatWith(dynamicHomeItems().subscribeOn(Schedulers.io()))
                .collectInto(mutableListOf<HomeMenuItem>(), { t1, t2 -> t1.add(t2) })
                .map<List<HomeMenuItem>> {
                    // order items by the declaration order of their type
                    it.sortBy { item -> item.type.ordinal }
                    // sortBy sorts in place and is stable, so items of the same type keep their
                    // emission order.
                    it
                }
                .toObservable()
    }

    fun staticHomeItems(): Observable<HomeMenuItem> {
        // The cf2Repository values are read when this method runs, not when the Observable is
        // subscribed.
        return Observable.fromIterable(listOf(
                HomeMenuItem(HomeMenuType.SERVICES, "", cf2Repository.accessToken),
                HomeMenuItem(HomeMenuType.APPOINTMENTS, "", cf2Repository.apiHost),
                HomeMenuItem(HomeMenuType.LOCATIONS, "", cf2Repository.locale)))
    }

    fun dynamicHomeItems(): Observable<HomeMenuItem> {
        // concat subscribes to these sources one at a time, in this order, and an error from any
        // of them ends the whole stream.
        return Observable.concat<HomeMenuItem>(getSocialHomeItem(), getMenuItemHomeItems(), getOnlineBookingHomeItems())
    }

    fun getSocialHomeItem(): Observable<HomeMenuItem> {
        val item = HomeMenuItem(HomeMenuType.FOLLOW_US, "", "")
        // Each emitted count above zero yields the same FOLLOW_US item. For example, a count of 3
        // gives one item and a count of 0 gives none.
        return socialMediaRepository.countSocialMediaAccounts(Source.Cache)
                .flatMap { index -> if (index > 0) Observable.just(item) else Observable.empty() }
    }

    fun getMenuItemHomeItems(): Observable<HomeMenuItem> {
        // used when the repository emits nothing
        val default = MenuItemTypeEntity(-1, services = false, products = false, series = true,
                giftCertificates = true, contracts = false, packages = false)
        return menuItemTypesRepository.getAggregateMenuItemTypes(Source.Cache)
                .defaultIfEmpty(default)
                .flatMap {
                    // The cases are checked in order: series with giftCertificates gives BUY,
                    // series alone gives BUY_SERIES, giftCertificates alone gives
                    // BUY_GIFT_CERTIFICATES, and neither gives no item. The default entity
                    // therefore yields BUY.
                    val menuItem = when {
                        it.series && it.giftCertificates -> HomeMenuItem(HomeMenuType.BUY, "", cf2Repository.host)
                        it.series -> HomeMenuItem(HomeMenuType.BUY_SERIES, "", cf2Repository.scheme)
                        it.giftCertificates -> HomeMenuItem(HomeMenuType.BUY_GIFT_CERTIFICATES, "", cf2Repository.userAgent)
                        else -> null
                    }
                    if (menuItem != null) Observable.just(menuItem) else Observable.empty()
                }
    }

    fun getOnlineBookingHomeItems(): Observable<HomeMenuItem> {
        // selectStaff is false here, so no STAFF item is shown when the repository emits nothing.
        val default = LocationBookingSettingsEntity(-1, selectStaff = false)
        val homeMenuItem = HomeMenuItem(HomeMenuType.STAFF, "", "")
        return locationRepository.getLocationBookingSettings(Source.Cache)
                .defaultIfEmpty(default)
                .flatMap {
                    val homeMenuItems: MutableList<HomeMenuItem> = mutableListOf<HomeMenuItem>()
                    val item = when {
                        it.selectStaff -> homeMenuItem
                        else -> null
                    }
                    if (item != null) homeMenuItems.add(item)
                    // The list holds at most one item, so this emits either STAFF or nothing.
                    if (homeMenuItems.isNotEmpty()) Observable.fromIterable(homeMenuItems) else Observable.empty()
                }
    }
}
