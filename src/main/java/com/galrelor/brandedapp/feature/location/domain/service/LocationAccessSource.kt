/*
 * Contract that streams GeolocationEntity values for a named account as an RxJava Observable.
 */
package com.galrelor.brandedapp.feature.location.domain.service

import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import io.reactivex.Observable

interface LocationAccessSource {
    fun getLocationsForAccount(accountName: String): Observable<GeolocationEntity>
}
