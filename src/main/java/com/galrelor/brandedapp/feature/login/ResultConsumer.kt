package com.galrelor.brandedapp.feature.login

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an Rx Consumer.
internal class ResultConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
  /**
   * Lets a method reference such as handleLogin be passed straight to subscribe.
   */
  override fun accept(t: T) = function(t)
}
