package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.LocationsFilterParam
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Loads locations with a default filter and emits the first one; nothing is emitted when the list is empty.
 */
class GetFirstLocation(private val getLocations: GetLocations) :
    ObservableInteractor<Unit, LocationEntity?> {

    override fun execute(param: Unit?): Observable<LocationEntity?> {
        // The mapper runs once for every list the inner stream emits.
        return getLocations.execute(LocationsFilterParam()).filter { it.isNotEmpty() }.map(FirstLocationMapper)
    }

    private object FirstLocationMapper : Function<List<LocationEntity>, LocationEntity?> {

        override fun apply(t: List<LocationEntity>): LocationEntity? {
            return t.firstOrNull()
        }
    }

}
