/*
 * Supplies the LocationService API by passing provideLocationService a Retrofit builder, an OkHttp
 * client builder and a base URL, each resolved from the Koin scope.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import retrofit2.Retrofit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LocationApiDefinition : Function2<Scope, DefinitionParameters, LocationService> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LocationService {
        // The client builder and the base URL are looked up through AppModule's qualifiers. Both
        // must be declared under exactly those qualifiers, or resolution fails when the service is
        // first requested.
        return provideLocationService(
            retrofitBuilder = scope.get<Retrofit.Builder>(),
            okHttpClient = scope.get<OkHttpClient.Builder>(AppModule.serviceClientQualifier()),
            baseUrl = scope.get<HttpUrl>(AppModule.baseUrlQualifier())
        )
    }
}
