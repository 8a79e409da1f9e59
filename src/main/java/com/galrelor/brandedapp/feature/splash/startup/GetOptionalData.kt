/*
 * Preloads social media accounts, location booking settings and aggregate menu item types as one
 * Completable that does not fail. Each stream drops its values and turns its errors into
 * completion. optionals merges the three streams, waits for all of them to finish, then adds a
 * fixed delay.
 */
package com.galrelor.brandedapp.feature.splash.startup

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.social.domain.repository.SocialMediaRepository
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import io.reactivex.Completable
import java.util.concurrent.TimeUnit

/**
 * Starts the below streams, ignoring their errors, then waits a short delay:
 *     a. menu items
 *     b. social media
 *     c. online booking settings
 */
class GetOptionalData(
    private val socialMediaRepository: SocialMediaRepository,
    private val locationRepository: LocationRepository,
    private val menuItemsRepository: MenuItemTypesRepository) : CompletableInteractor<Unit> {

    companion object {
        /**
         * Unit for the delay in optionals; with the literal 3 it gives a three-second wait.
         */
        private val delayUnit = TimeUnit.SECONDS
    }
    override fun execute(param: Unit?): Completable = optionals()

    fun createMenuItemsStream(): Completable = menuItemsRepository
        .getAggregateMenuItemTypes()
        .ignoreElements()
        .onErrorComplete()

    fun createOnlineBookingSettingsStream(): Completable = locationRepository
        .getLocationBookingSettings(null)
        .ignoreElements()
        .onErrorComplete()

    fun createSocialMediaStream() = socialMediaRepository.getSocialMediaAccounts()
        .ignoreElements()
        .onErrorComplete()

    /**
     * Merge subscribes to all three streams at once, and blockingAwait holds the subscribing
     * thread until the slowest one ends, so loads of 2 s take about 5 s in total.
     */
    fun optionals() = listOf(
        createSocialMediaStream(),
        createOnlineBookingSettingsStream(),
        createMenuItemsStream()
    )
        .let { streams ->
            Completable.fromAction { Completable.merge(streams).onErrorComplete().blockingAwait() }
                .andThen(Completable.timer(3, delayUnit))
        }
}
