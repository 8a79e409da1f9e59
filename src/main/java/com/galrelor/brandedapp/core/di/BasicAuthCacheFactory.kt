/*
 * Produces the TokenStore by handing provideClientCredentialsTokenStorage the Android Application
 * and one by-type dependency; androidApplication() fails unless Koin was started with an Android
 * context.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.token.TokenStore
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object BasicAuthCacheFactory : Function2<Scope, DefinitionParameters, TokenStore> {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TokenStore {
        return provideClientCredentialsTokenStorage(scope.androidApplication(), scope.get())
    }
}
