package com.galrelor.brandedapp.feature.splash.startup

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor

/**
 * 1. Makes a call to [GetRequiredData]
 * 2. If success, call to [GetOptionalData] to get the rest of the data
 */
class LoadSplashData(private val getRequiredData: GetRequiredData,
    private val getOptionalData: GetOptionalData) : CompletableInteractor<Unit> {

    /**
     * andThen subscribes to the optional data only after the required data completes, so a
     * required failure skips it entirely.
     */
    override fun execute(param: Unit?) = getRequiredData
        .execute()
        .andThen(getOptionalData.execute())
}
