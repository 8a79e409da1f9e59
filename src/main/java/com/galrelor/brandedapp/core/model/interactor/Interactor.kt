package com.galrelor.brandedapp.core.model.interactor

interface Interactor<in Param: Any, out Result> {
    /**
     * Param defaults to null, so implementations must accept a missing argument.
     */
    operator fun invoke(param: Param? = null) : Result
}
