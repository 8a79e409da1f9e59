/*
 * Wraps the provider's lastLocation task in an Observable that either emits one location and
 * completes or fails with LocationException. Observable.create runs its block once per
 * subscription, so nothing is requested until a subscriber arrives.
 */
package com.galrelor.brandedapp.feature.location.data

import android.annotation.SuppressLint
import com.google.android.gms.location.FusedLocationProviderClient
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStream
import com.galrelor.brandedapp.feature.location.error.LocationException
import com.galrelor.brandedapp.feature.location.mapping.toDomain
import io.reactivex.Observable

/**
 * The user's location from the fused location provider: its last known location, once. No known
 * location, or a failed lookup, ends the stream with [LocationException], on which the caller falls
 * back to unsorted locations. Callers subscribe only once the location permission is granted.
 */
class FusedLocationSource(
    private val fusedLocationClient: FusedLocationProviderClient
) : LocationSelectionStream {

    /**
     * The lint warning is silenced because callers, not this method, check the permission.
     */
    @SuppressLint("MissingPermission")
    override fun observeLocations(): Observable<GeolocationEntity> =
        Observable.create { emitter ->
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        emitter.onNext(location.toDomain())
                        emitter.onComplete()
                    } else {
                        // tryOnError is used rather than onError. If the subscriber has already
                        // disposed, the error is dropped instead of going to the global RxJava
                        // error handler.
                        emitter.tryOnError(LocationException())
                    }
                }
                .addOnFailureListener { emitter.tryOnError(LocationException()) }
        }
}
