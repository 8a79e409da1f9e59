package com.galrelor.brandedapp.feature.appointments

import io.reactivex.functions.Consumer

/**
 * [Consumer] that forwards each received value to a Kotlin function.
 */
internal class FunctionConsumer3(
    private val function: (Throwable) -> Unit
):
        Consumer<Throwable> {

    /**
     * Every Throwable passed in is forwarded unchanged to the wrapped function.
     */
    override fun accept(consumed: Throwable) = function.invoke(consumed)

}
