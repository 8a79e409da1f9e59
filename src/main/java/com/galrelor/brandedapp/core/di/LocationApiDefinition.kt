package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import k.n
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * The client builder and base URL are fetched by qualifier. An unqualified lookup could resolve a
 * different registration of the same type.
 */
internal object LocationApiDefinition : Function2<i.a.b.m.a, i.a.b.j.a, LocationService> {
    override fun invoke(scope: i.a.b.m.a, params: i.a.b.j.a): LocationService {
        return ServiceFactory.provideLocationService(
            retrofitBuilder = scope.a<n.b>(),
            okHttpClientBuilder = scope.a<OkHttpClient.a>(AppModule.okHttpClientQualifier()),
            baseUrl = scope.a<HttpUrl>(AppModule.baseUrlQualifier())
        )
    }
}
