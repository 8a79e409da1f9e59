/*
 * Wires the app's objects into Koin dependency injection: modules declare singletons and view
 * models, and create returns the full module list together with the four base URLs, each bound
 * under a named qualifier. Definitions find each other by type or by the string qualifiers kept in
 * AppModule, and the top-level values at the end reuse those same qualifiers under other names.
 * The user's password token passes from a token storage and LoginRepository, through a token
 * param, into an OkHttp builder registered as the password client. Nothing is built until Koin
 * resolves it, so a missing type or qualifier fails only at lookup. The URL bindings exist only in
 * the module that create builds.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.login.LoginViewModel
import com.galrelor.brandedapp.feature.login.ResetPasswordViewModel
import com.galrelor.brandedapp.feature.login.data.repository.UserAuthRepository
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthenticateUser
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitNewAccountAndLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateCreateAccount
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateProfile
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.ValidateSubmitResetPassword
import com.galrelor.brandedapp.feature.login.renewal.TokenRenewer
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAppVersion
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAggregateMenuItems

import app.auth.okhttp.token.param.OAuthTokenParam
import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.login.data.repository.LoginRepository
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import com.galrelor.brandedapp.feature.more.MoreViewModel
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAccountUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetBuyOptionUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetCustomerEmail
import com.galrelor.brandedapp.feature.more.domain.interactor.GetEditAccountUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetLocationAndMenuItems
import com.galrelor.brandedapp.feature.more.domain.interactor.GetPrivacyPolicyUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetUserId
import com.galrelor.brandedapp.feature.navigation.NavigationViewModel
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is created once per Koin container, on its first lookup, while each viewModel entry
 * gives a new instance per ViewModel owner.
 */
val loginModule = module {

    // The auth service gets its own client builder and base URL, picked by qualifier
    single { provideUserAuthService(get(), get(authHttpClientBuilderQualifier), get(authHttpUrlQualifier)) }
    // Registered only under the TokenRenewer type, so a lookup by UserAuthRepository itself finds
    // no binding in this module.
    single<TokenRenewer> { UserAuthRepository(get(), get()) }
    single { ValidateCreateAccount() }
    single { ValidateLogin() }
    single { SubmitLogin(get(), get()) }
    single { ValidateSubmitLogin(get(), get()) }
    single { ValidateProfile() }
    // The definition is passed as a value rather than a lambda, so the type it provides comes from
    // that value.
    single(definition = LoginViewModelDefinition)
    single(definition = LoginComponentFactory)
    single { ValidateSubmitResetPassword(get(), get()) }
    single { AuthenticateUser(get()) }
    // Each get() infers its type from the matching constructor parameter, so a parameter whose
    // type has several qualified bindings would need an explicit qualifier.
    single { SubmitNewAccountAndLogin(get(), get(), get(), get()) }

    viewModel { LoginViewModel(get(), get()) }
    viewModel { ResetPasswordViewModel(get(), get()) }
}

/**
 * Both use cases are built once and shared by everything that asks for their types.
 */
val moreModule = module {
    single { GetAggregateMenuItems(get()) }
    single { GetAppVersion() }
}

/**
 * Each nested object's module has to be loaded for its own bindings; the qualifiers declared at
 * the bottom are shared by every module of the app. [create] gathers all of them.
 */
object AppModule {
    /**
     * Holds the password-login chain: token storage, repository, token param and the client
     * builder that carries the token.
     */
    object LoginModule {
        val module = module {
            // One instance, registered both as LoginRepository and, through bind, as
            // PasswordAuthorizationRepository; the token param below reaches it through the second
            // type.
            single {
                val configurationRepository =
                    get<ConfigurationRepository>()

                val locationModeRepository: GetLocationMode =
                    get()

                val tokenStorage: TokenStorage =
                    get(tokenStorageQualifier)

                LoginRepository(
                    configuration = configurationRepository,
                    locationMode = locationModeRepository,
                    tokenStorage = tokenStorage,
                    loginApi = get(),
                    moshi = get(),
                )
            } bind PasswordAuthorizationRepository::class
            // Keyed by tokenParamQualifier. Its URL is the password auth URL passed to create, and
            // its storage is the same instance that GetCustomerEmail and GetUserId read.
            single(tokenParamQualifier) {
                providePasswordTokenParam(
                    baseUrl = get(authUrlQualifier),
                    passwordAuthorizationRepository = get(),
                    logout = get(),
                    tokenStorage = get(tokenStorageQualifier)
                )
            }
            // The client that carries the user's password token. okHttpClientQualifier hands out a
            // new plain builder on every lookup, so the token setup below changes only this one.
            single(passwordClientQualifier) {
                val okHttpClientBuilder =
                    get<OkHttpClient.Builder>(
                        okHttpClientQualifier
                    )

                // The password token param above is registered under tokenParamQualifier.
                val tokenParam: OAuthTokenParam =
                    get(qualifier = tokenParamQualifier)

                // Configures the new builder in place; the builder itself is the provided instance.
                provideTokenizedOkHttpClient(
                    baseOkHttpClient = okHttpClientBuilder,
                    bookerTokenParam = tokenParam,
                    baseUrl = get(authUrlQualifier),
                    moshi = get(),
                    subscriptionKey = get<ConfigurationRepository>().getClientId()
                )
                // Returning the builder makes this single an OkHttpClient.Builder, so lookups
                // under passwordClientQualifier get the configured builder, shared by every
                // caller, rather than a built client.
                okHttpClientBuilder
            }
            // Given the builder under okHttpClientQualifier and the API base URL, not the password
            // client defined above.
            single {
                providePasswordAuthService(
                    retrofitBuilder = get(),
                    client = get(okHttpClientQualifier),
                    baseUrl = get(apiUrlQualifier),
                    subscriptionKey = get<ConfigurationRepository>().getClientId(),
                )
            }
            // androidContext() only works if the Android context was given when Koin started.
            // Because the type is TokenStorage, lookups must ask for that type along with
            // tokenStorageQualifier.
            single<TokenStorage>(tokenStorageQualifier) {
                providePasswordTokenStorage(
                    androidContext(),
                    moshi = get(),
                )
            }
        }
    }

    /**
     * Use cases for the More screen and the view model that combines them.
     */
    object MoreModule {
        val module = module {
            single {
                GetLocationAndMenuItems(
                    getMenuItems = get(),
                    getLocation = get(),
                    menuItemTypesRepository = get(),
                    locationSelection = get(),
                    getFirstLocation = get()
                )
            }
            single {
                GetPrivacyPolicyUrl()
            }
            single {
                GetAccountUrl(get())
            }
            single {
                GetBuyOptionUrl(get())
            }
            single { GetEditAccountUrl(get()) }
            // Reads the same token storage instance that LoginRepository and the token param
            // receive.
            single { GetCustomerEmail(tokenStorage = get(qualifier = tokenStorageQualifier), moshi = get()) }
            single {
                GetUserId(
                    tokenStorage = get(qualifier = tokenStorageQualifier),
                    moshi = get(),
                )
            }
            // All ten dependencies are resolved by parameter type when the view model is created.
            viewModel {
                MoreViewModel(
                    getLocationMode = get(),
                    getPrivacyPolicyUrl = get(),
                    getAppVersion = get(),
                    getEditAccountUrl = get(),
                    getLocationAndMenuItems = get(),
                    getCustomerEmail = get(),
                    logoutUser = get(),
                    getBuyOptionPathSegments = get(),
                    getLoginStatus = get(),
                    locationSelection = get()
                )
            }
        }
    }

    /**
     * Holds only the navigation view model, whose three dependencies come from other modules by
     * type.
     */
    object NavigationModule {
        val module = module {
            viewModel {
                NavigationViewModel(
                    getLocationMode = get(),
                    locationSelectionStorage = get(),
                    locationRepository = get()
                )
            }
        }
    }

    /**
     * named() gives a string qualifier that Koin compares by its string, so a qualifier made again
     * with the same name matches the same binding.
     */
    val okHttpClientQualifier = named("okHttpClient")
    val apiUrlQualifier = named("apiUrl")
    val authUrlQualifier = named("authUrl")
    val tokenParamQualifier = named("tokenParam")
    val tokenStorageQualifier = named("tokenStorage")
    val passwordClientQualifier = named("passwordClient")
    val cf2UrlQualifier = named("cf2Url")
    val versionCheckUrlQualifier = named("versionCheckUrl")

    /** A plain builder, new on every lookup: the same binding as [okHttpClientQualifier]. */
    fun httpClientBuilderQualifier() = okHttpClientQualifier
    /**
     * Has the same name as the property above; Kotlin keeps the two apart, and this function just
     * returns the property.
     */
    fun okHttpClientQualifier() = okHttpClientQualifier
    /** The one shared plain builder, for clients that carry no token. */
    fun namedHttpClientBuilderQualifier() = named("defaultClient")
    /** The client-credentials (anonymous) token storage. */
    fun basicAuthCacheQualifier() = named("basicAuthCache")
    /** The client-credentials (anonymous) token param. */
    fun clientServiceQualifier() = named("clientService")
    /** The client that carries the anonymous token. */
    fun serviceClientQualifier() = named("serviceClient")
    /** The user's (password) token storage. */
    fun tokenStorageQualifier() = tokenStorageQualifier
    /**
     * The API base URL that create binds under apiUrlQualifier.
     */
    fun baseUrlQualifier() = apiUrlQualifier

    /**
     * Every module of the app, with the four base URLs bound under the qualifiers the definitions
     * read, followed by the modules [overrideModules] returns.
     */
    fun create(
        apiBaseUrl: HttpUrl,
        passwordAuthBaseUrl: HttpUrl,
        cf2BaseUrl: HttpUrl,
        versionCheckBaseUrl: HttpUrl,
        overrideModules: () -> Array<Module>
    ): List<Module> {
        // Built anew on each create call. Each single returns the URL passed in, captured as is.
        val urlModule = module {
            single(apiUrlQualifier) { apiBaseUrl }
            single(authUrlQualifier) { passwordAuthBaseUrl }
            single(cf2UrlQualifier) { cf2BaseUrl }
            single(versionCheckUrlQualifier) { versionCheckBaseUrl }
        }
        // The URL module comes first and overrideModules is called once, with its array appended
        // after all the app's own modules.
        return listOf(
            urlModule,
            loginModule,
            moreModule,
            LoginModule.module,
            MoreModule.module,
            NavigationModule.module,
            module { AppModules.defineModules(this) },
            module { FtuModule.defineModules(this) },
            module { SplashModule(this) },
            module(moduleDeclaration = serviceModule),
            AppointmentsKoinModule,
            BookModule,
            module(moduleDeclaration = StaffModule),
            module { SocialModule(this) },
            module { LocationKoinModule(this) }
        ) + overrideModules()
    }
}

// Qualifiers under the names the definitions read them by; each is the same qualifier as the one
// its binding is registered under in AppModule.
val authHttpClientBuilderQualifier = AppModule.namedHttpClientBuilderQualifier()
/**
 * Same qualifier as authUrlQualifier; the auth service in loginModule reads its base URL through
 * it.
 */
val authHttpUrlQualifier = AppModule.authUrlQualifier
/**
 * Equal to authHttpClientBuilderQualifier, since both resolve to named("defaultClient").
 */
val defaultClient = AppModule.namedHttpClientBuilderQualifier()
val splashBaseUrl = AppModule.versionCheckUrlQualifier
val baseUrlQualifier = AppModule.apiUrlQualifier
/**
 * baseUrlQualifier and baseUrl are two names for apiUrlQualifier.
 */
val baseUrl = AppModule.apiUrlQualifier
// The anonymous (client-credentials) token client: staff, treatments (the location's service menu)
// and social accounts are public.
val clientBuilderQualifier = AppModule.serviceClientQualifier()
/**
 * clientBuilderQualifier, tokenizedClient and okHttpClientBuilderQualifier all equal
 * named("serviceClient").
 */
val tokenizedClient = AppModule.serviceClientQualifier()
val okHttpClientBuilderQualifier = AppModule.serviceClientQualifier()

/**
 * These functions return AppModule's properties directly, so they match the bindings registered
 * under those same objects.
 */
fun okHttpClientQualifier() = AppModule.okHttpClientQualifier
fun baseUrlQualifier() = AppModule.apiUrlQualifier
/**
 * The password client's qualifier, under which the builder carrying the user's token is
 * registered.
 */
fun okHttpQualifier() = AppModule.passwordClientQualifier
/**
 * The cf2 base URL that create binds.
 */
fun getHttpUrlQualifier() = AppModule.cf2UrlQualifier
