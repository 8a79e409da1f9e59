package com.galrelor.brandedapp.core.model.interactor

import h.a.b

/**
 * Interactor whose result type is fixed to b.
 */
interface ResultInteractor<in Param : Any> : Interactor<Param, b>
