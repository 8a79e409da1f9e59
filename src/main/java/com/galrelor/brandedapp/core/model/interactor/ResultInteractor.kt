package com.galrelor.brandedapp.core.model.interactor

import io.reactivex.Completable

/**
 * Interactor whose result type is fixed to Completable.
 */
interface ResultInteractor<in Param : Any> : Interactor<Param, Completable>
