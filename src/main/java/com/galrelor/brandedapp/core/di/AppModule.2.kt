package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.login.data.repository.LoginRepository
import com.galrelor.brandedapp.feature.more.MoreMenuViewModel
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAccountUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAppVersion
import com.galrelor.brandedapp.feature.more.domain.interactor.GetBookerUserId
import com.galrelor.brandedapp.feature.more.domain.interactor.GetBuyOptionUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetLocationWithMenuItems
import com.galrelor.brandedapp.feature.more.domain.interactor.GetMenuItems
import com.galrelor.brandedapp.feature.more.domain.interactor.GetPrivacyPolicyUrl
import com.galrelor.brandedapp.feature.navigation.NavigationViewModel
import app.auth.okhttp.token.param.OAuthTokenParam
import app.auth.okhttp.token.param.TokenStorage
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each nested object's module has to be loaded for its own bindings; the qualifiers declared at
 * the bottom are private and shared by every one of these modules.
 */
object AppModule {
    object LoginModule {
        val module = module {
            single {
                val configurationRepository =
                    get<ConfigurationRepository>()

                val locationModeRepository: GetLocationMode =
                    get()

                // Token storage is always looked up by tokenStorageQualifier here and in the other
                // modules, so login, the password token param and GetBookerUserId all read and
                // write the same stored tokens.
                val tokenStorage: TokenStorage =
                    get(tokenStorageQualifier)

                LoginRepository(
                    configuration = configurationRepository,
                    locationMode = locationModeRepository,
                    tokenStorage = tokenStorage,
                    loginApi = get(),
                    moshi = get(),
                )
            }
            single {
                AppModule2.providePasswordTokenParam(
                    authUrl = get(authUrlQualifier),
                    passwordAuthorizationRepository = get(),
                    logoutUser = get(),
                    tokenStorage = get(tokenStorageQualifier)
                )
            }
            // This single has no qualifier of its own, yet it pulls the builder registered under
            // okHttpClientQualifier and returns that very object, so two bindings share one
            // mutable builder.
            single {
                val okHttpClientBuilder =
                    get<OkHttpClient.Builder>(
                        okHttpClientQualifier
                    )

                // Only a qualified lookup finds the token param; the plain single above that
                // builds it with providePasswordTokenParam carries no qualifier, so this lookup
                // goes to whatever is bound under tokenParamQualifier.
                val tokenParam: OAuthTokenParam =
                    get(qualifier = tokenParamQualifier)

                // Configures the shared builder in place; the builder itself is the provided instance.
                AppModule2.provideTokenizedOkHttpClient(
                    okHttpClientBuilder = okHttpClientBuilder,
                    tokenParam = tokenParam,
                    authUrl = get(authUrlQualifier),
                    moshi = get(),
                    environment = get<ConfigurationRepository>().getEnvironment()
                )
                // The client binding resolves to this same builder under okHttpClientQualifier, so
                // anything that later gets it as okHttpClient, such as provideLoginApi, sees the
                // builder after the token setup here has run on it.
                okHttpClientBuilder
            }
            single {
                AppModule2.provideLoginApi(
                    factory = get(),
                    okHttpClient = get(okHttpClientQualifier),
                    apiUrl = get(apiUrlQualifier),
                    environment = get<ConfigurationRepository>().getEnvironment(),
                )
            }
            single {
                AppModule2.providePasswordTokenStorage(
                    androidContext(),
                    moshi = get(),
                )
            }
        }
    }

    object MoreModule {
        val module = module {
            single {
                GetAppVersion(androidContext())
            }
            single {
                GetMenuItems(
                    configuration = get(),
                    getLocationMode = get()
                )
            }
            single {
                GetLocationWithMenuItems(
                    getMenuItems = get(),
                    firstLocation = get()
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
            single {
                GetBookerUserId(
                    tokenStorage = get(qualifier = tokenStorageQualifier),
                    moshi = get(),
                )
            }
            // viewModel scopes the instance to the owning screen, unlike the singles above, which
            // live for the whole Koin context.
            viewModel {
                MoreMenuViewModel(
                    getLocationMode = get(),
                    getPrivacyPolicyUrl = get(),
                    getAppVersion = get(),
                    getAccountUrl = get(),
                    getLocationWithMenuItems = get(),
                    getBookerUserId = get(),
                    logoutUser = get(),
                    getBuyOptionUrl = get(),
                    authorizationStateInteractor = get()
                )
            }
        }
    }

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
     * Qualifier names must match the named() strings used wherever the matching definitions are
     * registered, or lookups fail at runtime.
     */
    private val okHttpClientQualifier = named("okHttpClient")
    private val apiUrlQualifier = named("apiUrl")
    private val authUrlQualifier = named("authUrl")
    private val tokenParamQualifier = named("tokenParam")
    private val tokenStorageQualifier = named("tokenStorage")
}
