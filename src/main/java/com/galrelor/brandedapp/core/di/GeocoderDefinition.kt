/*
 * Wraps a new Android Geocoder, built from the scope's Android context, in a
 * GeocoderRepositoryImpl. LocationKoinModule keeps the result as a single instance under the
 * LocationAccessSource key.
 */
package com.galrelor.brandedapp.core.di

import android.location.Geocoder
import com.galrelor.brandedapp.feature.location.data.GeocoderRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GeocoderDefinition : Function2<Scope, DefinitionParameters, GeocoderRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters
    ): GeocoderRepositoryImpl = GeocoderRepositoryImpl(
        geoCoder = Geocoder(scope.androidContext())
    )
}
