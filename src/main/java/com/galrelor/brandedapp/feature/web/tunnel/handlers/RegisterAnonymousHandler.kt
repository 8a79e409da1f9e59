/*
 * Registers an AnonymousCallback on a Cf2Client, together with an input converter for the token
 * payload and output converters for the success and error responses. The converters are built from
 * Moshi parameterized types. When a matching request arrives, the callback calls back into this
 * handler's respondWithAnonymousToken, so that responder controls how anonymous tokens are
 * produced.
 */
package com.galrelor.brandedapp.feature.web.tunnel.handlers

import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.squareup.moshi.Types

class RegisterAnonymousHandler(
    val respondWithAnonymousToken: AnonymousTokenResponder
) : Interactor<Cf2Client, Unit> {

    /**
     * Nothing is registered for a null client. Inside apply, this is the client, and the labeled
     * this@RegisterAnonymousHandler passes the outer handler to the callback.
     */
    override fun execute(client: Cf2Client?) {
        client?.apply {
            // The three types mirror the callback's type arguments: Cf2TunnelPayload<TokenData> as
            // input, and Success<Token> and Error<Cf2TunnelError>, each owned by
            // Cf2TunnelResponse, as outputs.
            registerAnswerCallback(
                AnonymousCallback(this, this@RegisterAnonymousHandler),
                Types.newParameterizedType(Cf2TunnelPayload::class.java, TokenData::class.java)
                    .createInputConverter(),
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.javaObjectType,
                    Cf2TunnelResponse.Success::class.java,
                    Token::class.java
                )
                    .createOutputConverter(),
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.javaObjectType,
                    Cf2TunnelResponse.Error::class.java,
                    Cf2TunnelError::class.java
                )
                    .createOutputConverter()
            )
        }
    }
}
