/*
 * Converts RxJava values into Result items. As a mapping function, each value becomes
 * Result.success. As a transformer for Observable, Single, Maybe or Flowable, it maps through that
 * same function and then turns a terminal error into one Result.failure item followed by
 * completion.
 */
package com.galrelor.brandedapp.core.functional

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Wraps values in a [Result].
 *
 * Used with `map`, each value becomes a [Result.Success] and errors still end the stream. Used
 * with `compose`, an error also becomes a [Result.Error] item, so subscribers need no error
 * handler.
 */
class ResultMapper<T> : Function<T, Result<T>>,
    ObservableTransformer<T, Result<T>>,
    SingleTransformer<T, Result<T>>,
    MaybeTransformer<T, Result<T>>,
    FlowableTransformer<T, Result<T>> {

    override fun apply(t: T): Result<T> = Result.success(t)

    /**
     * Each transformer maps through apply(t) and then adds onErrorReturn. So an error such as a
     * timeout ends the stream with one failure item instead of an error signal, and an empty Maybe
     * stays empty.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<Result<T>> =
        upstream.map(this).onErrorReturn { Result.failure(it) }

    override fun apply(upstream: Single<T>): SingleSource<Result<T>> =
        upstream.map(this).onErrorReturn { Result.failure(it) }

    override fun apply(upstream: Maybe<T>): MaybeSource<Result<T>> =
        upstream.map(this).onErrorReturn { Result.failure(it) }

    override fun apply(upstream: Flowable<T>): Publisher<Result<T>> =
        upstream.map(this).onErrorReturn { Result.failure(it) }
}
