package com.galrelor.brandedapp.core.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ResultInteractor

/**
 * Interactor that completes without a value; the same contract as [ResultInteractor].
 */
typealias CompletableInteractor<Param> = ResultInteractor<Param>
