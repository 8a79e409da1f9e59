package com.galrelor.brandedapp.feature.web

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.android.webtunnel.WebTunnel
import com.galrelor.android.webtunnel.callback.client.P2pClient
import com.galrelor.android.webtunnel.server.Server
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.feature.config.domain.service.LocationModeProvider
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.login.domain.interactor.AuthStateProvider
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.MoshiConverter
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import com.galrelor.brandedapp.feature.web.domain.Cf2TokenRequest
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterAnonymousHandler
import com.galrelor.brandedapp.feature.web.tunnel.handlers.RegisterUserHandler
import com.galrelor.brandedapp.feature.web.domain.interactor.RegisterVersionHandler
import com.galrelor.brandedapp.feature.web.domain.interactor.RespondWithAnonymousToken
import com.galrelor.brandedapp.feature.web.domain.interactor.RespondWithUserToken
import com.galrelor.brandedapp.feature.web.domain.interactor.params.TunnelRequest
import com.galrelor.brandedapp.feature.web.domain.withBaseUrl
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class Cf2ViewModel constructor(
        private val cf2Repository: Cf2Repository,
        private val registerVersionHandler: RegisterVersionHandler,
        private val registerAnonymousHandler: RegisterAnonymousHandler,
        private val respondWithAnonymousToken: RespondWithAnonymousToken,
        private val registerUserHandler: RegisterUserHandler,
        private val respondWithUserToken: RespondWithUserToken,
        private val moshiConverter: MoshiConverter,
        getLoginStatus: GetLoginStatus,
        getLocationMode: GetLocationMode,
        locationSelectionProvider: LocationSelectionProvider)
    : DisposableViewModel(), LocationSelectionProvider by locationSelectionProvider,
        LocationModeProvider by getLocationMode, AuthStateProvider by getLoginStatus {

    private val _errors = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = _errors
    private var client: Cf2Client? = null

    /**
     * The tunnel calls this for each page connection, and each call replaces the stored client.
     */
    val clientFactory = object : WebTunnel.ClientFactory {
        override fun createSignalHandler(server: Server): P2pClient = createClient(server)
    }

    /**
     * The API URL depends on the currently selected location, so it is rebuilt on every call.
     */
    fun withLocationBaseUrl(pathSegments: String) = withUrl(withBaseUrl(pathSegments,
            cf2Repository.buildApiUrl(selectedLocationName)))

    /**
     * An unparseable URL yields an empty string rather than throwing.
     */
    fun withUrl(url: String): String = withUrl(url.toHttpUrlOrNull())

    fun allowedHost() = cf2Repository.getRootUrl().host

    fun retryAnonymousToken(request: Cf2TokenRequest, taskId: String) {
        // Does nothing until the tunnel has created a client; the retry is dropped in that case.
        client?.let {
            respondWithAnonymousToken.respond(TunnelRequest(it, request, taskId)).execute()
                    .subscribe()
        }
    }

    fun retryUserToken(request: Cf2TokenRequest, taskId: String) {
        client?.let {
            respondWithUserToken.respond(TunnelRequest(it, request, taskId)).execute()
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
    private fun createClient(server: Server): P2pClient = Cf2Client(server, moshiConverter).apply {
        // Stored before the handlers are registered, so retries reach the newest client.
        client = this
        registerVersionHandler.registerVersion(this)
        registerAnonymousHandler.respond(this)
        registerUserHandler.respond(this)
        // Every tunnel error is posted to errors and the filter returns true for all of them;
        // setting value means this must run on the main thread.
        addErrorFilter { error -> _errors.value = error; true }
    }

    companion object
}
