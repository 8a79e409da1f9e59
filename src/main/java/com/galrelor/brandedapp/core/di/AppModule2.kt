/*
 * Builds the app's shared infrastructure as plain factory functions: a Moshi instance, Retrofit
 * and OkHttp builders, Room databases, preference files, token storages and OAuth token
 * parameters. Network setup starts from provideOkHttpClient's base builder. That builder may be
 * extended by provideTokenizedOkHttpClient or by a subscription-key prepend, then handed to a
 * service provider, which sets the base URL and client on a Retrofit builder and creates the API
 * interface. The Retrofit and OkHttp providers return mutable builders, not built objects, so
 * anything added to a builder stays in it for every later build() on it.
 */
package com.galrelor.brandedapp.core.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.webkit.WebStorage
import androidx.preference.PreferenceManager
import androidx.room.Room
import com.galrelor.android.auth.okhttp.data.remote.client.request.RequestTracker
import com.galrelor.android.auth.okhttp.data.remote.client.request.interceptor.AuthorizationHeaderInterceptor
import com.galrelor.android.auth.okhttp.data.remote.client.request.interceptor.UnauthorizedResponseInterceptor
import com.galrelor.android.auth.okhttp.data.remote.client.request.trackRequests
import com.galrelor.android.auth.okhttp.domain.interactor.OAuthTokenInteractor
import com.galrelor.android.auth.okhttp.domain.interactor.param.AccessTokenStorage
import app.auth.okhttp.token.param.OAuthTokenParam
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.galrelor.brandedapp.core.data.remote.interceptor.NetworkConnectivityInterceptor
import com.galrelor.brandedapp.core.data.remote.interceptor.NetworkConstants
import com.galrelor.brandedapp.core.data.remote.interceptor.SubscriptionKeyInterceptor
import com.galrelor.brandedapp.core.data.remote.interceptor.UserAgentInterceptor
import com.galrelor.brandedapp.core.data.remote.mapper.ExactNumbersAdapter
import com.galrelor.brandedapp.core.domain.service.NetworkMonitor
import com.galrelor.brandedapp.core.auth.data.BasicAuthorizationRepositoryImpl
import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.service.SharedPreferenceTokenStorage
import com.galrelor.brandedapp.core.basicauth.interceptor.TokenInterceptor
import com.galrelor.brandedapp.core.basicauth.typeadapter.OAuthAccessTokenTypeAdapter
import com.galrelor.brandedapp.core.basicauth.service.AnonymousTokenAuthenticator
import com.galrelor.brandedapp.core.basicauth.service.ClientCredentialsAuthService
import com.galrelor.brandedapp.core.auth.basic.AccessTokenStringConverter
import com.galrelor.brandedapp.core.auth.basic.GetAnonymousToken
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.feature.appointments.data.remote.service.AppointmentService
import com.galrelor.brandedapp.feature.book.data.remote.RemoteTreatmentService
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.brandedapp.feature.location.data.remote.service.LocationService
import com.galrelor.brandedapp.feature.login.data.api.service.AccessTokenRefresher
import com.galrelor.brandedapp.feature.login.data.remote.service.PasswordAuthService
import com.galrelor.brandedapp.feature.login.data.api.service.UserAuthService
import com.galrelor.brandedapp.feature.login.renewal.PasswordAuthorizationRepository
import com.galrelor.brandedapp.feature.social.data.remote.service.RemoteSocialMediaAccountService
import com.galrelor.brandedapp.feature.splash.data.remote.api.MenuItemTypesApi
import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionCheckApi
import com.galrelor.brandedapp.feature.staff.data.remote.RemoteStaffService
import com.galrelor.brandedapp.feature.web.domain.WebViewStorage
import com.squareup.moshi.Moshi
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Room file names; changing one makes Room open a new, empty database file under the new name.
 */
const val APP_DATABASE_NAME = "appdatabase.db"
const val VERSION_DATABASE_NAME = "versiondb.db"
/**
 * Both token storages write these keys into the same default SharedPreferences file, so the two
 * keys must differ or the anonymous and password tokens would overwrite each other.
 */
const val BOOKER_TOKEN_KEY = "booker_oauth_token"
const val BOOKER_PASSWORD_TOKEN_KEY = "booker_password_oauth_token"
const val LOCATION_CHANGE_PREFS_FILE_NAME = "com.galrelor.branded.bellusstudio.location_change"
const val LOCATION_MODE_PREFS_FILE_NAME = "com.galrelor.branded.bellusstudio.location_mode"
const val LOCATION_SELECTION_PREFS_FILE_NAME = "com.galrelor.branded.bellusstudio.location_selection"

/**
 * Moshi consults added factories in order and before its built-in adapters, so these two take
 * precedence for the types they handle.
 */
fun provideMoshi() = Moshi.Builder()
    .add(ExactNumbersAdapter.factory())
    .add(OAuthAccessTokenTypeAdapter.factory())
    .build()

/**
 * Returns an unfinished builder with the RxJava2 call adapter and Moshi converter. Each service
 * provider sets baseUrl and client before build(), and both setters replace earlier values, so one
 * builder instance reused across providers still gives each service its own URL and client.
 */
fun provideRetrofit(moshi: Moshi): Retrofit.Builder {
    return Retrofit.Builder()
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
}

/**
 * Application interceptors run in the order added, so NetworkConnectivityInterceptor runs before
 * UserAgentInterceptor. Interceptors added to this builder later run after these two unless they
 * are inserted at an index.
 */
fun provideOkHttpClient(networkMonitor: NetworkMonitor): OkHttpClient.Builder {
    return OkHttpClient.Builder()
        .apply {
            addInterceptor(NetworkConnectivityInterceptor(networkMonitor))
            addInterceptor(
                UserAgentInterceptor(NetworkConstants.getLocale())
            )
        }
}

/**
 * Pins are bound to baseUrl.host only; OkHttp accepts a connection when any one of the listed
 * hashes matches a certificate in the chain.
 */
fun provideCertificatePinner(baseUrl: HttpUrl): CertificatePinner =
    CertificatePinner.Builder()
        .add(
            baseUrl.host,
            "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=",
            "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
            "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
        )
        .build()

/**
 * Password-grant token setup: AccessTokenRefresher obtains new tokens through the repository, and
 * the lambda logs the dropped user token and logs the user out.
 */
fun providePasswordTokenParam(
    baseUrl: HttpUrl,
    passwordAuthorizationRepository: PasswordAuthorizationRepository,
    logout: LogoutUser,
    tokenStorage: AccessTokenStorage
): OAuthTokenParam {
    val accessTokenRefresher = AccessTokenRefresher(
        baseUrl,
        passwordAuthorizationRepository
    )
    return OAuthTokenParam(
        tokenStorage,
        accessTokenRefresher,
        {
            Timber.d("User token dropped!")
            // Fire-and-forget: ignoreElements discards emitted items, onErrorComplete turns a
            // failed logout into completion so no error reaches RxJava's global handler, and the
            // returned Disposable is not kept.
            logout.execute().ignoreElements().onErrorComplete().subscribe()
        },
        1L,
        TimeUnit.MINUTES
    )
}

/**
 * Same shape as the password param, but tokens come from AnonymousTokenAuthenticator and the drop
 * action is an empty lambda, so losing an anonymous token triggers no logout.
 */
fun provideClientCredentialsTokenParam(
    baseUrl: HttpUrl,
    getAnonymousToken: GetAnonymousToken,
    tokenStorage: AccessTokenStorage
): OAuthTokenParam {
    val anonymousTokenAuthenticator = AnonymousTokenAuthenticator(baseUrl, getAnonymousToken)
    return OAuthTokenParam(
        tokenStorage,
        anonymousTokenAuthenticator,
        {},
        1L,
        TimeUnit.MINUTES
    )
}

/**
 * fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema version
 * changes without a migration, so cached rows are lost instead of the open failing.
 */
fun provideAppDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, APP_DATABASE_NAME)
        .fallbackToDestructiveMigration()
        .build()

/**
 * WebStorage.deleteAllData clears data held by the JavaScript storage APIs for every origin used
 * by the app's WebViews.
 */
fun provideWebViewStorage(): WebViewStorage = object : WebViewStorage {
    override fun clear() {
        WebStorage.getInstance().deleteAllData()
    }
}

/**
 * Each service provider builds a fresh OkHttpClient from the builder, snapshotting its
 * interceptors at that moment; later changes to the builder do not affect a client already built.
 */
fun provideMenuItemTypesService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): MenuItemTypesApi = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(MenuItemTypesApi::class.java)

fun provideSocialMediaService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): RemoteSocialMediaAccountService = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(RemoteSocialMediaAccountService::class.java)

fun provideVersionDatabase(context: Context): VersionDatabase =
    Room.databaseBuilder(context, VersionDatabase::class.java, VERSION_DATABASE_NAME)
        .fallbackToDestructiveMigration()
        .build()

fun provideTreatmentService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): RemoteTreatmentService = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(RemoteTreatmentService::class.java)

/**
 * Calling client before baseUrl changes nothing here, since Retrofit reads both only at build().
 */
fun provideUserAuthService(
    retrofitBuilder: Retrofit.Builder,
    client: OkHttpClient.Builder,
    baseUrl: HttpUrl
): UserAuthService = retrofitBuilder
    .client(client.build())
    .baseUrl(baseUrl)
    .build()
    .create(UserAuthService::class.java)

fun provideVersionCheckService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): VersionCheckApi = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(VersionCheckApi::class.java)

fun provideLocationService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): LocationService = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(LocationService::class.java)

/**
 * Separate private files keep location mode, selection and change data apart; within one process,
 * the same name returns the same SharedPreferences instance.
 */
fun provideLocationModeSharedPreferences(context: Context) =
    context.getSharedPreferences(LOCATION_MODE_PREFS_FILE_NAME, Context.MODE_PRIVATE)

fun provideLocationSelectionSharedPreferences(context: Context) =
    context.getSharedPreferences(LOCATION_SELECTION_PREFS_FILE_NAME, Context.MODE_PRIVATE)

fun provideStaffService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): RemoteStaffService = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(RemoteStaffService::class.java)

/**
 * The insertion mutates the caller's builder, so the subscription-key interceptor stays in that
 * builder for any later build() on it.
 */
fun providePasswordAuthService(
    retrofitBuilder: Retrofit.Builder,
    client: OkHttpClient.Builder,
    baseUrl: HttpUrl,
    subscriptionKey: String
): PasswordAuthService {
    // Prepended so the subscription key is added before any other interceptor runs
    client.interceptors().add(0, SubscriptionKeyInterceptor(subscriptionKey))
    return retrofitBuilder
        .client(client.build())
        .baseUrl(baseUrl)
        .build()
        .create(PasswordAuthService::class.java)
}

fun provideAppointmentService(
    retrofitBuilder: Retrofit.Builder,
    okHttpClient: OkHttpClient.Builder,
    baseUrl: HttpUrl
): AppointmentService = retrofitBuilder
    .baseUrl(baseUrl)
    .client(okHttpClient.build())
    .build()
    .create(AppointmentService::class.java)

/**
 * Stores the password-grant token in the default preferences under BOOKER_PASSWORD_TOKEN_KEY,
 * converting it to and from text with an AccessTokenStringConverter built on the given Moshi.
 */
fun providePasswordTokenStorage(context: Context, moshi: Moshi): SharedPreferenceTokenStorage {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    return SharedPreferenceTokenStorage(
        preferences,
        AccessTokenStringConverter(moshi),
        BOOKER_PASSWORD_TOKEN_KEY
    )
}

fun provideLocationChangeSharedPreferences(context: Context) =
    context.getSharedPreferences(LOCATION_CHANGE_PREFS_FILE_NAME, Context.MODE_PRIVATE)

/**
 * Differs from providePasswordAuthService only in the Retrofit interface created; the same index-0
 * insertion stays in the caller's builder.
 */
fun provideClientCredentialsAuthService(
    retrofitBuilder: Retrofit.Builder,
    client: OkHttpClient.Builder,
    baseUrl: HttpUrl,
    subscriptionKey: String
): ClientCredentialsAuthService {
    // Prepended so the subscription key is added before any other interceptor runs
    client.interceptors().add(0, SubscriptionKeyInterceptor(subscriptionKey))
    return retrofitBuilder
        .client(client.build())
        .baseUrl(baseUrl)
        .build()
        .create(ClientCredentialsAuthService::class.java)
}

/**
 * Shares the default preferences file with the password storage; only BOOKER_TOKEN_KEY keeps the
 * anonymous token apart.
 */
fun provideClientCredentialsTokenStorage(context: Context, moshi: Moshi): SharedPreferenceTokenStorage {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    return SharedPreferenceTokenStorage(
        preferences,
        AccessTokenStringConverter(moshi),
        BOOKER_TOKEN_KEY
    )
}

/**
 * Client id and API key are read once here and passed as values, so the repository keeps whatever
 * configuration was current when it was created.
 */
fun provideBasicAuthRepository(
    configurationRepository: ConfigurationRepository,
    authService: ClientCredentialsAuthService,
    tokenStorage: AccessTokenStorage
): BasicAuthorizationRepositoryImpl = BasicAuthorizationRepositoryImpl(
    configurationRepository.getClientId(),
    configurationRepository.getApiKey(),
    authService,
    tokenStorage
)

/**
 * Appends to the given builder, after any interceptors it already holds, in this order:
 * subscription key, Authorization header, TokenInterceptor, then unauthorized-response handling.
 * The same builder is returned, not a copy.
 */
fun provideTokenizedOkHttpClient(
    baseOkHttpClient: OkHttpClient.Builder,
    bookerTokenParam: OAuthTokenParam,
    baseUrl: HttpUrl,
    moshi: Moshi,
    subscriptionKey: String
): OkHttpClient.Builder {
    val requestTracker = RequestTracker()
    // AuthorizationHeaderInterceptor and UnauthorizedResponseInterceptor receive this interactor
    // and TokenInterceptor receives its tokenHandler, so all three work through one instance built
    // from bookerTokenParam and the shared RequestTracker.
    val tokenInteractor = OAuthTokenInteractor(bookerTokenParam, requestTracker)
    // Registered on the client with the same RequestTracker the interactor holds, so both refer to
    // one tracker.
    baseOkHttpClient.trackRequests(requestTracker)
    baseOkHttpClient.addInterceptor(SubscriptionKeyInterceptor(subscriptionKey))
    baseOkHttpClient.addInterceptor(AuthorizationHeaderInterceptor(tokenInteractor))
    baseOkHttpClient.addInterceptor(TokenInterceptor(moshi, tokenInteractor.tokenHandler))
    baseOkHttpClient.addInterceptor(UnauthorizedResponseInterceptor(tokenInteractor))
    // Certificate pinning is applied in code only below API 24
    if (Build.VERSION.SDK_INT < 24) {
        // The pinner is built from baseUrl, so requests through this client to other hosts are not
        // pinned; on API 24 and above no pinner is set here.
        baseOkHttpClient.certificatePinner(provideCertificatePinner(baseUrl))
    }
    return baseOkHttpClient
}
