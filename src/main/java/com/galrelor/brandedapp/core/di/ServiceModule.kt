package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.interactors.GetNextAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.SuggestedAppointmentInteractor
import com.galrelor.brandedapp.feature.ftu.preferences.PreferenceFtuStore
import com.galrelor.brandedapp.feature.home.HomeViewModel
import com.galrelor.brandedapp.feature.home.HomeViewModel2
import com.galrelor.brandedapp.feature.home.clearuserdata.ClearUserData
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeItems
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeState
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthorizationStateInteractor
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemTypesApi
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import com.galrelor.brandedapp.feature.web.domain.Clearable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definitions for splash, home and login types. Each single is built once on first request
 * and then shared, while viewModel entries give each owner its own instance.
 */
val serviceModule: Module.() -> Unit = {
    // Splash
    single<MenuItemTypeDao>(definition = SplashCacheDaoFactory)
    single<MenuItemTypesApi>(definition = SplashRemoteFactory)
    single<MenuItemTypesRepository>(definition = SplashPresenterFactory)

    // Home
    single<GetHomeItems>(definition = HomeRepositoryFactory)
    single<LogoutUser>(definition = LoginHomeFactory)

    //Login
    single<AuthorizationStateInteractor>(definition = LoginRepositoryFactory)

    // Home 2
    single<ClearUserData>(definition = HomeStateFactory)
    single<GetHomeState>(definition = HomeTabsFactory)
    viewModel<HomeViewModel2>(definition = HomeViewModelFactory)
    viewModel<HomeViewModel>(definition = HomePresenterFactory)
}

// region HomeViewModel2
private object HomeViewModelFactory : (Scope, DefinitionParameters) -> HomeViewModel2 {
    /**
     * Each dependency is resolved by type from the scope. Resolution fails at creation time if any
     * of them has no definition in a loaded module.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): HomeViewModel2 {

        val getHomeItems = scope.get<GetHomeItems>()
        val locationMode = scope.get<GetLocationMode>()
        val locationStorage = scope.get<LocationSelectionStorage>()
        val logoutUser = scope.get<LogoutUser>()
        val authInteractor = scope.get<AuthorizationStateInteractor>()
        val featureFtuStore = scope.get<PreferenceFtuStore>()

        // Named arguments keep this call correct if the constructor's parameter order changes. The
        // messaging flag is always true here.
        return HomeViewModel2(
            getHomeItems = getHomeItems,
            locationMode = locationMode,
            locationStorage = locationStorage,
            logoutUser = logoutUser,
            authInteractor = authInteractor,
            featureFtuStore = featureFtuStore,
            isGenericAppMessagingEnabled = true
        )
    }
}
// endregion

// region MenuItemTypesRepository
private object SplashPresenterFactory : (Scope, DefinitionParameters) -> MenuItemTypesRepository {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MenuItemTypesRepository {
        // Both arguments are resolved by inferred parameter type, so swapping or retyping
        // constructor parameters changes which definitions are looked up.
        return MenuItemTypesRepository(
            scope.get(),
            scope.get()
        )
    }
}
// endregion

// region SplashRemote
private object SplashRemoteFactory : (Scope, DefinitionParameters) -> MenuItemTypesApi {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MenuItemTypesApi {
        // The single argument comes from whatever definition matches the constructor's parameter
        // type.
        return MenuItemTypesApi(scope.get())
    }
}
// endregion

// region SplashCache
private object SplashCacheDaoFactory : (Scope, DefinitionParameters) -> MenuItemTypeDao {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): MenuItemTypeDao {

        // Registered as a single, so this object is created at most once per Koin context.
        return MenuItemTypeDao(scope.get())
    }
}
// endregion

// region HomeRepository
private object HomeRepositoryFactory : (Scope, DefinitionParameters) -> GetHomeItems {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetHomeItems {
        // Four unnamed lookups resolve by the constructor's declared types, so two parameters of
        // the same type would receive the same instance.
        return GetHomeItems(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
// endregion

// region LoginRepository
private object LoginRepositoryFactory : (Scope, DefinitionParameters) -> AuthorizationStateInteractor {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AuthorizationStateInteractor {
        // The resulting interactor is a single shared by both home view models and GetHomeState.
        return AuthorizationStateInteractor(
            scope.get()
        )
    }

}
// endregion

// region LogoutUser
private object LoginHomeFactory : (Scope, DefinitionParameters) -> LogoutUser {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): LogoutUser {
        // Built once as a single and then shared by both home view models.
        return LogoutUser(
            scope.get()
        )
    }

}
// endregion

// region HomeState2
private object HomeStateFactory : (Scope, DefinitionParameters) -> ClearUserData {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ClearUserData {
        // Explicit type arguments pin each lookup to a definition, independent of the
        // constructor's declared parameter types.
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

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): GetHomeState {
        // This receives the same AuthorizationStateInteractor single that the home view models
        // get.
        return GetHomeState(
            scope.get<AuthorizationStateInteractor>(),
            scope.get<SuggestedAppointmentInteractor>(),
            scope.get<GetNextAppointment>()
        )
    }

}
// endregion

// region HomePresenter
private object HomePresenterFactory : (Scope, DefinitionParameters) -> HomeViewModel {
    /**
     * Eight arguments are resolved purely by type inference, so the constructor's parameter types
     * alone decide which definitions are used.
     */
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): HomeViewModel {
        return HomeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
// endregion
