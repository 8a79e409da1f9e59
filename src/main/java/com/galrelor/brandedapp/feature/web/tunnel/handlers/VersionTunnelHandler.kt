/*
 * Registers an answer for version queries on a Cf2Client. execute builds Moshi types for the
 * request payload and both reply kinds, creates converters from the client, and registers a
 * VersionTunnelResponder with them. The responder accepts payloads whose mapped domain type is
 * VERSION and replies with the fixed version held in the companion object.
 */
package com.galrelor.brandedapp.feature.web.tunnel.handlers

import com.galrelor.android.webtunnel.callback2.AnswerCallback
import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.version.VersionData
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.version.Version
import com.galrelor.brandedapp.feature.web.domain.ResponseType
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.toVersionDomain

import com.squareup.moshi.Types

/**
 * Returns Unit; its only effect is the registration on the given client.
 */
class VersionTunnelHandler : Interactor<Cf2Client, Unit> {

    companion object Constants {
        /**
         * version is built once when the companion initializes, so reassigning majorVersion
         * afterwards does not change what is reported.
         */
        private var majorVersion = 1
        private val minorVersion = 0
        private val patchVersion = 0

        /**
         * With the values above this is Version(1, 0, 0).
         */
        private val version = Version(majorVersion, minorVersion, patchVersion)

        fun getVersion() = version
    }

    class VersionTunnelResponder : AnswerCallback<Cf2TunnelPayload<VersionData>, Cf2TunnelResponse.Success<Version>, Cf2TunnelResponse.Error<Cf2TunnelError>> {

        /**
         * A null payload is rejected; otherwise only a payload mapping to ResponseType.VERSION is
         * accepted.
         */
        override fun canAnswer(payload: Cf2TunnelPayload<VersionData>?): Boolean {
            return payload != null && ResponseType.VERSION == payload.toVersionDomain()
        }

        override fun answer(
            payload: Cf2TunnelPayload<VersionData>?,
            respondCallback: AnswerCallback.RespondCallback<Cf2TunnelResponse.Success<Version>, Cf2TunnelResponse.Error<Cf2TunnelError>>
        ) {

            // The payload content is not read; the reply is always a success carrying
            // getVersion(), never an error.
            respondCallback.respond(Cf2TunnelResponse.Success(getVersion()))
        }
    }

    override fun execute(param: Cf2Client?) {
        // A null client means nothing is registered and no error is raised.
        if (param != null) {

            val versionTunnelTestResponder = VersionTunnelResponder()

            // The payload type is built without an owner, while the reply types need
            // Cf2TunnelResponse as owner because Success and Error are nested in it.
            val versionTunnelPayloadType =
                Types.newParameterizedType(Cf2TunnelPayload::class.java, VersionData::class.java)
            val versionTunnelSuccessResponseType =
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.java, Cf2TunnelResponse.Success::class.java,
                    Version::class.java
                )
            val versionTunnelErrorResponseType =
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.java, Cf2TunnelResponse.Error::class.java,
                    Cf2TunnelError::class.java
                )

            val requestConverter = param.createRequestConverter<Cf2TunnelPayload<VersionData>>(versionTunnelPayloadType)
            val successResponseConverter = param.createResponseConverter<Cf2TunnelResponse.Success<Version>>(versionTunnelSuccessResponseType)
            val errorResponseConverter = param.createResponseConverter<Cf2TunnelResponse.Error<Cf2TunnelError>>(versionTunnelErrorResponseType)

            // Each execute call creates and registers a new responder instance on the client.
            param.registerAnswerCallback(versionTunnelTestResponder, requestConverter, successResponseConverter, errorResponseConverter)
        }
    }
}
