package com.galrelor.brandedapp.core.di

import android.location.Geocoder
import com.galrelor.brandedapp.feature.location.data.GeocoderRepositoryImpl
import i.a.a.b.b.b

/**
 * A new Geocoder is built around the context the scope provides.
 */
internal object GeocoderDefinition : Function2<i.a.b.m.a, i.a.b.j.a, GeocoderRepositoryImpl> {
    override fun invoke(
        scope: i.a.b.m.a,
        params: i.a.b.j.a
    ): GeocoderRepositoryImpl = GeocoderRepositoryImpl(
        geocoder = Geocoder(scope.b())
    )
}
