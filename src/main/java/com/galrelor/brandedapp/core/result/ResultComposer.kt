package com.galrelor.brandedapp.core.result

import com.galrelor.brandedapp.core.functional.ResultMapper

/**
 * Turns each value and a terminal error into a [com.galrelor.brandedapp.core.functional.Result]
 * item when used with `compose`; the same transformer as [ResultMapper].
 */
typealias ResultComposer<T> = ResultMapper<T>
