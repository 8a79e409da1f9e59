package com.galrelor.brandedapp.feature.location.data

import android.location.Geocoder
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.service.GeocoderRepository
import com.galrelor.brandedapp.feature.location.mapper.geocoder.GeolocationMapper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GeocoderRepositoryImpl(
    private val geoCoder: Geocoder,
) : GeocoderRepository {

    @Suppress("DEPRECATION")
    override fun loadCoordinates(address: String): Observable<GeolocationEntity> {
        // fromCallable defers the lookup until subscription, and subscribeOn moves the blocking
        // geocoder call onto the io scheduler.
        return Single.fromCallable {
            // Without a backend the lookup cannot succeed, so this fails the stream rather than
            // returning an empty result.
            if (!Geocoder.isPresent()) {
                throw IllegalStateException("GeoCoder not Present")
            }

            // Only the best match is requested; an empty list becomes an error below instead of an
            // empty stream.
            val geoCoderAddress = geoCoder.getFromLocationName(address, 1)
            geoCoderAddress.firstOrNull()
                ?.let { GeolocationMapper.map(it) }
                ?: throw IllegalStateException("Unable to retrieve location")
        }.subscribeOn(Schedulers.io())
            .toObservable()
    }
}
