package com.galrelor.brandedapp.core.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.Interaction

/**
 * Marker contract of an interactor's parameter and result types; the same as [Interaction].
 */
typealias CoroutineInteractor<Param, Result> = Interaction<Param, Result>
