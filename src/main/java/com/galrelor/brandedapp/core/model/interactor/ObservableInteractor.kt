package com.galrelor.brandedapp.core.model.interactor

import h.a.m

/**
 * Interactor whose result is wrapped in m.
 */
interface ObservableInteractor<in Param : Any, out Result> : Interactor<Param, m<Result>>
