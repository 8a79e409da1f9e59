/*
 * Loads all locations as a Completable; emitted values are dropped, leaving only completion or
 * error.
 */
package com.galrelor.brandedapp.feature.splash.startup

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.feature.location.distance.GetAllLocations
import io.reactivex.Completable

/**
 * 1. Gets all the locations
 */
class GetRequiredData(private val getAllLocations: GetAllLocations) : CompletableInteractor<Unit> {

    override fun execute(param: Unit?): Completable = createLocationsStream()

    /**
     * Errors pass through unchanged, so a failed location load fails execute.
     */
    fun createLocationsStream(): Completable = getAllLocations.execute().ignoreElements()
}
