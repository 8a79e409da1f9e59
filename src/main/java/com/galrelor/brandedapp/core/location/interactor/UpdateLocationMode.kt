/*
 * Saves a location mode taken from a list of locations, as a Completable that runs on the io
 * scheduler.
 */
package com.galrelor.brandedapp.core.location.interactor

import com.galrelor.brandedapp.core.location.mode.contract.LocationModeWriter
import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class UpdateLocationMode(private val locationModeStorage: LocationModeWriter) :
    CompletableInteractor<List<LocationEntity>> {

    /**
     * A null list is not written, and the Completable fails with IllegalArgumentException.
     */
    override fun execute(param: List<LocationEntity>?): Completable = param?.let {
        updateLocationMode(it)
    }
        ?: Completable.error(IllegalArgumentException())

    /**
     * The write runs only when the Completable is subscribed. For two locations it stores
     * singleLocation false with the id and account name of the first. An empty list completes and
     * leaves storage unchanged.
     */
    fun updateLocationMode(locations: List<LocationEntity>): Completable =
        Completable.fromAction {
            if (locations.isNotEmpty()) {
                val singleLocation = locations.size == 1
                val locationId = locations.first().id
                val accountId = locations.first().accountName
                locationModeStorage.setLocationMode(singleLocation, locationId, accountId)
            }
        }.subscribeOn(Schedulers.io())
}
