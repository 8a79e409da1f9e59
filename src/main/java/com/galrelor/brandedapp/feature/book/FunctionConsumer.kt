/*
 * Adapts a Kotlin lambda to an RxJava Consumer, discarding the lambda's return value.
 */
package com.galrelor.brandedapp.feature.book

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(
    private val callback: (T) -> Any?
) : Consumer<T> {
    override fun accept(t: T) {
        callback.invoke(t)
    }
}
