/*
 * Registers the splash startup bindings in a Koin module. Inline lambdas build the location,
 * startup-data and preference singletons, while reusable definition objects supply the version
 * check API, repository and DAO. The view model is registered as a factory, so it gets a fresh
 * instance per request.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.analytics.location.LocationInfoProvider
import com.galrelor.brandedapp.feature.ftu.preferences.PreferenceFtuStore
import com.galrelor.brandedapp.feature.splash.SplashViewModel
import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionCheckApi
import com.galrelor.brandedapp.feature.splash.service.VersionCheckRepository
import com.galrelor.brandedapp.feature.splash.startup.GetOptionalData
import com.galrelor.brandedapp.feature.splash.startup.GetRequiredData
import com.galrelor.brandedapp.feature.splash.startup.LoadSplashData
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object SplashModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        // androidApplication() requires the container to have been started with an Android
        // context, otherwise resolution throws.
        module.single { LocationInfoProvider(androidApplication(), get()) }
        module.single { GetOptionalData(get(), get(), get()) }
        module.single { GetRequiredData(get()) }
        module.single { LoadSplashData(get(), get()) }
        module.single { PreferenceFtuStore(get()) }
        // Explicit type arguments bind these two definitions under the interface types their
        // consumers ask for.
        module.single<VersionCheckApi>(definition = SplashRemoteDefinition)
        module.single<VersionCheckRepository>(definition = SplashRepositoryDefinition)
        // The DAO binding takes its type from the definition object's return type.
        module.single(definition = VersionDaoDefinition)
        // The last two arguments are always true for every SplashViewModel created here; the other
        // four are resolved by type.
        module.viewModel { SplashViewModel(get(), get(), get(), get(), true, true) }
    }
}
