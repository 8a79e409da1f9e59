/*
 * Checks how the app's OkHttp clients handle user and anonymous tokens. The stub server records
 * each request as a "METHOD path" line, and the tests cover four cases: renewal before expiry, one
 * retry after a refusal, sign-out when renewal fails, and a new anonymous token after revocation.
 * Each test issues a bare GET for the group's locations through a client taken from Koin.
 */
package app.auth.okhttp.token

import app.auth.okhttp.token.param.TokenStorage
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.core.di.AppModule
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.GetUserToken
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.Qualifier
import stubs.server.StubServer

class UserTokenTest : AppTest() {

    companion object {
        const val TOKEN = "POST v5/consumer/auth/connect/token"
    }

    /**
     * These are getters rather than fields, so each access reads the Koin context that the current
     * test's Application started.
     */
    private val koin get() = GlobalContext.get()
    private val userToken get() = koin.get<TokenStorage>(AppModule.tokenStorageQualifier)
    /**
     * Built from the group's uuid in the server's seed store, in the same "METHOD path" form the
     * server records.
     */
    private val locations get() = "GET v5/customer/group/${StubServer.map(driver.server.store["group"])["uuid"]}/locations"

    private fun signIn() =
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()

    /** Asks for the group's locations, which the server answers only to a token it issued. */
    private fun call(client: Qualifier = AppModule.passwordClientQualifier): Int {
        // Dropping the method prefix turns the recorded form into a path that is appended to the
        // server's base url.
        val url = driver.server.url + locations.removePrefix("GET ")
        return koin.get<OkHttpClient.Builder>(client).build().newCall(Request.Builder().url(url).build())
            .execute().use { it.code }
    }

    @Test
    fun aTokenNearExpiryIsRenewedBeforeTheCall() {
        // With only 30 s of lifetime, the token already counts as near expiry, so the call renews
        // it first. The expected requests are the sign-in token, the renewal token, then
        // locations.
        driver.server.tokenLifetimeSeconds = 30
        signIn()
        val signedIn = userToken.loadToken()

        assertEquals(200, call())
        assertEquals(listOf(TOKEN, TOKEN, locations), driver.server.requests)
        assertNotEquals(signedIn, userToken.loadToken())
        // the web pages ask for the user token through GetUserToken, which renews within 5 minutes
        val renewed = userToken.loadToken()
        assertNotEquals(renewed, koin.get<GetUserToken>().execute().blockingFirst())
        assertEquals(TOKEN, driver.server.requests.last())
    }

    @Test
    fun aRefusedCallIsRetriedOnceWithARenewedToken() {
        signIn()
        // Only the access token is replaced, so the server refuses the first call. The expected
        // requests are sign-in, the refused call, renewal, and the retried call.
        userToken.saveToken(userToken.loadToken()!!.copy(accessToken = "stale"))

        assertEquals(200, call())
        assertEquals(listOf(TOKEN, locations, TOKEN, locations), driver.server.requests)
    }

    @Test
    fun aFailedRenewalDropsTheTokenAndLogsTheUserOut() {
        signIn()
        // A stored location gives the sign-out something visible to clear, and the wait below
        // watches for it.
        koin.get<LocationSelectionStorage>().store(1L, "bellus-downtown", "Downtown")
        driver.server.revokeTokens()

        // The call's own outcome isn't checked; only the sign-out that follows it matters.
        runCatching { call() }

        driver.waitUntil { !koin.get<LocationSelectionStorage>().isLocationChosen }
        assertEquals(null, userToken.loadToken())
        assertEquals(LoginStatus.UNAUTHORIZED, koin.get<GetLoginStatus>().execute())
    }

    @Test
    fun aRefusedAnonymousCallIsRetriedWithANewAnonymousToken() {
        assertEquals(200, call(AppModule.serviceClientQualifier()))
        driver.server.revokeTokens()

        assertEquals(200, call(AppModule.serviceClientQualifier()))
    }
}
