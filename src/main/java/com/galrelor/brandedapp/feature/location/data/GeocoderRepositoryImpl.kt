/*
 * Turns an address string into one GeolocationEntity through the platform Geocoder, emitted as a
 * single-item Observable. The lookup runs on the IO scheduler only when subscribed, and a missing
 * geocoder service or an empty result ends the stream with an IllegalStateException instead of a
 * value.
 */
package com.galrelor.brandedapp.feature.location.data

import android.location.Geocoder
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import com.galrelor.brandedapp.feature.location.geo.mapper.toEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GeocoderRepositoryImpl(
    private val geoCoder: Geocoder,
) : LocationAccessSource {

    @Suppress("DEPRECATION")
    override fun getLocationsForAccount(address: String): Observable<GeolocationEntity> {
        return Single.fromCallable {
            if (!Geocoder.isPresent()) {
                throw IllegalStateException("GeoCoder not Present")
            }

            // The blocking lookup asks for at most one match.
            val geoCoderAddress = geoCoder.getFromLocationName(address, 1)
            geoCoderAddress.firstOrNull()
                ?.let { it.toEntity() }
                ?: throw IllegalStateException("Unable to retrieve location")
        }.subscribeOn(Schedulers.io())
            .toObservable()
    }
}
