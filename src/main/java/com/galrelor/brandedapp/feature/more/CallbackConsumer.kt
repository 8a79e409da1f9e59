/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each accepted value straight to it.
 */
package com.galrelor.brandedapp.feature.more

import io.reactivex.functions.Consumer

internal class CallbackConsumer<T>(
        private val callback: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        callback(t)
    }
}
