/*
 * Contract that exposes locations as an RxJava Observable of GeolocationEntity values.
 */
package com.galrelor.brandedapp.feature.location.domain.service

import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import io.reactivex.Observable

interface LocationSelectionStream {
    fun observeLocations(): Observable<GeolocationEntity>
}
