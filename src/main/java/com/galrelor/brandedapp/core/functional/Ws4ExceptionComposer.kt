/*
 * An Rx transformer that lets successful ApiResponse items through and turns any other item into
 * an error from Ws4ExceptionHandler, which ends the stream.
 */
package com.galrelor.brandedapp.core.functional

import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.exception.Ws4ExceptionHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class Ws4ExceptionComposer<T : ApiResponse>(private val exceptionHandler: Ws4ExceptionHandler) :
    ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.flatMap {
            // Responses not flagged as successful are turned into errors
            if (it.isSuccess != true) {
                Observable.error(exceptionHandler.toException(it))
            } else {
                Observable.just(it)
            }
        }
    }
}
