/*
 * Holds a Koin module body that registers splash, home and login services as singletons, plus two
 * home view models. Some entries call create(this, it) on a factory object, passing the current
 * scope and definition parameters; others hand one of the private function objects below straight
 * to definition. Each of these resolves its dependencies from the scope only when its own type is
 * first requested, so every type it asks for must be registered in the same Koin container.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointment
import com.galrelor.brandedapp.feature.ftu.domain.interactor.GetFtuStatus
import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.LegacyHomeViewModel
import com.galrelor.brandedapp.feature.home.clearuserdata.ClearUserData
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeItems
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeState
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationStateInteractor
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemTypesApi
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import com.galrelor.brandedapp.feature.web.domain.Clearable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Typed as a receiver lambda rather than a built Module, so nothing is registered until it is run
 * against a Module, for example by passing it to Koin's module builder.
 */
val serviceModule: Module.() -> Unit = {
    // Splash
    single<MenuItemTypeDao> { SplashCacheDaoFactory.create(this, it) }
    single<MenuItemTypesApi> { SplashRemoteFactory.create(this, it) }
    single<MenuItemTypesRepository> { SplashPresenterFactory.create(this, it) }

    // Home
    single<GetHomeItems> { HomeRepositoryFactory.create(this, it) }
    single<LogoutUser> { LoginHomeFactory.create(this, it) }

    //Login
    single<AuthorizationStateInteractor> { LoginRepositoryFactory.create(this, it) }

    // Home 2
    single<ClearUserData>(definition = HomeStateFactory)
    single<GetHomeState>(definition = HomeTabsFactory)
    viewModel<LegacyHomeViewModel>(definition = HomeViewModelFactory)
    viewModel<HomeViewModel> { HomePresenterFactory.create(this, it) }
}

// region LegacyHomeViewModel
private object HomeViewModelFactory : (Scope, DefinitionParameters) -> LegacyHomeViewModel {
    /**
     * Resolves each dependency into a named local with an explicit type argument, so the lookups
     * do not depend on inference from the constructor's parameter types.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LegacyHomeViewModel {

        val getHomeItems = scope.get<GetHomeItems>()
        val locationMode = scope.get<GetLocationMode>()
        val locationStorage = scope.get<LocationSelectionStorage>()
        val logoutUser = scope.get<LogoutUser>()
        val authInteractor = scope.get<GetLoginStatus>()
        val featureFtuStore = scope.get<GetFtuStatus>()

        // Named arguments tie each value to its parameter regardless of order;
        // isNewIdentityEnabled is always true here and is never taken from parametersHolder.
        return LegacyHomeViewModel(
            getHomeItems = getHomeItems,
            getLocationMode = locationMode,
            locationSelectionStorage = locationStorage,
            logoutUser = logoutUser,
            getLoginStatus = authInteractor,
            getFtuStatus = featureFtuStore,
            isNewIdentityEnabled = true
        )
    }
}
// endregion

// region HomeState2
private object HomeStateFactory : (Scope, DefinitionParameters) -> ClearUserData {

    /**
     * Arguments are positional, so the explicitly typed lookups must stay in the same order as the
     * ClearUserData constructor parameters.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ClearUserData {
        return ClearUserData(
            scope.get<AppointmentsDao>(),
            scope.get<Clearable>(),
            scope.get<LocationSelectionStorage>(),
            scope.get<GetLocationMode>()
        )
    }

}
// endregion

// region HomeTabs
private object HomeTabsFactory : (Scope, DefinitionParameters) -> GetHomeState {

    /**
     * Positional arguments with explicit types, so they must follow the order of the GetHomeState
     * constructor parameters.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetHomeState {
        return GetHomeState(
            scope.get<GetLoginStatus>(),
            scope.get<GetSuggestedAppointment>(),
            scope.get<GetNextAppointment>()
        )
    }

}
// endregion

