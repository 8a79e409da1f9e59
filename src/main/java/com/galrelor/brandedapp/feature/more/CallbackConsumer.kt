package com.galrelor.brandedapp.feature.more

import h.a.a0.g_2

/**
 * Adapts a Kotlin lambda to the consumer interface so a function reference can subscribe.
 */
internal class CallbackConsumer<T>(
        private val callback: (T) -> Unit
) : g_2<T> {
    override fun b(t: T) {
        callback(t)
    }
}
