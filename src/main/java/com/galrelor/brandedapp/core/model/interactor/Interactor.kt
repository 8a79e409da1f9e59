/*
 * Use case run with an optional parameter; invoking it calls execute.
 */
package com.galrelor.brandedapp.core.model.interactor

interface Interactor<in Param: Any, out Result> {
    fun execute(param: Param? = null) : Result

    operator fun invoke(param: Param? = null) : Result = execute(param)
}
