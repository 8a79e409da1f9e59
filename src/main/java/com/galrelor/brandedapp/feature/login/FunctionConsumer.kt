/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each accepted value through unchanged.
 */
package com.galrelor.brandedapp.feature.login

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

}
