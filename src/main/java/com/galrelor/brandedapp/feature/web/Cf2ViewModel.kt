/*
 * Backs a web screen that talks to its page through a WebTunnel. The tunnel calls clientFactory,
 * which builds a Cf2Client, stores it in client and registers version, anonymous and user handlers
 * on it. Page URLs are built from the repository's base URL and tagged with a source query
 * parameter. The retry methods reuse the stored client, and tunnel errors surface through errors.
 * Location selection, location mode and auth state are delegated to the injected providers.
 */
package com.galrelor.brandedapp.feature.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.android.webtunnel.WebTunnel
import com.galrelor.android.webtunnel.callback.client.P2pClient
import com.galrelor.android.webtunnel.bridge.Responder
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthStateProvider
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.MoshiConverter
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import com.galrelor.brandedapp.feature.web.domain.UserType
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterAnonymousHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterUserHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.VersionTunnelHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.AnonymousTokenResponder
import com.galrelor.brandedapp.feature.web.tunnel.handlers.UserTokenResponder
import com.galrelor.brandedapp.feature.web.request.task.WebRequestContext
import com.galrelor.brandedapp.feature.web.domain.withBaseUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class Cf2ViewModel constructor(
        private val cf2Repository: Cf2Repository,
        private val registerVersionHandler: VersionTunnelHandler,
        private val registerAnonymousHandler: RegisterAnonymousHandler,
        private val respondWithAnonymousToken: AnonymousTokenResponder,
        private val registerUserHandler: RegisterUserHandler,
        private val respondWithUserToken: UserTokenResponder,
        private val moshiConverter: MoshiConverter,
        getLoginStatus: GetLoginStatus,
        getLocationMode: GetLocationMode,
        locationSelectionProvider: LocationSelectionProvider)
    : DisposableViewModel(), LocationSelectionProvider by locationSelectionProvider,
        LocationModeProvider by getLocationMode, AuthStateProvider by getLoginStatus {

    private val _errors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = _errors
    /**
     * Null until the tunnel first asks clientFactory for a client. Each new client replaces the
     * previous one, and retries made before any client exists send nothing.
     */
    private var client: Cf2Client? = null

    val clientFactory = object : WebTunnel.ClientFactory {
        override fun createSignalHandler(comm: Responder): P2pClient = createClient(comm)
    }

    /**
     * Joins pathSegments onto the API URL built for selectedAccountName, which the delegated
     * LocationSelectionProvider supplies, then adds the attribution parameter.
     */
    fun withLocationBaseUrl(pathSegments: String) = withUrl(pathSegments.withBaseUrl(
            cf2Repository.buildApiUrl(selectedAccountName)))

    /**
     * A string that does not parse as an http or https URL becomes null, and the result is an
     * empty string rather than an exception.
     */
    fun withUrl(url: String): String = withUrl(url.toHttpUrlOrNull())

    /**
     * Read on each access, so it follows the repository's current root URL.
     */
    val allowedHost: String get() = cf2Repository.rootUrl.host

    /**
     * Resends the anonymous token for taskId over the latest tunnel client, firing the work by
     * subscribing to the result of execute.
     */
    fun retryAnonymousToken(request: UserType, taskId: String) {
        client?.let {
            respondWithAnonymousToken.execute(WebRequestContext(it, request, taskId))
                    .subscribe()
        }
    }

    /**
     * Same as retryAnonymousToken, but resends the user token.
     */
    fun retryUserToken(request: UserType, taskId: String) {
        client?.let {
            respondWithUserToken.execute(WebRequestContext(it, request, taskId))
                    .subscribe()
        }
    }

    private fun withUrl(url: HttpUrl?): String =
            url?.newBuilder()?.run {
                withAttribution(this)
                build().toString()
            }.orEmpty()

    // Marks the URL as opened from the app
    private fun withAttribution(builder: HttpUrl.Builder) = builder
            .addQueryParameter("source", "app_bma")

    // Builds the tunnel client for the page and registers the handlers on it
    private fun createClient(server: Responder): P2pClient = Cf2Client(server, moshiConverter).apply {
        client = this
        registerVersionHandler.execute(this)
        registerAnonymousHandler.execute(this)
        registerUserHandler.execute(this)
        // Every tunnel error is posted to errors and the filter returns true for all of them;
        // errors arrive on the tunnel's thread, so the value is posted to the main thread.
        addErrorHandler { error -> _errors.postValue(error); true }
    }

    companion object
}
