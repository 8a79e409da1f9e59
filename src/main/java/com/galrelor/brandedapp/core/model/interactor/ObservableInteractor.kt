package com.galrelor.brandedapp.core.model.interactor

import io.reactivex.Observable

/**
 * Interactor whose result is wrapped in Observable.
 */
interface ObservableInteractor<in Param : Any, Result> : Interactor<Param, Observable<Result>>
