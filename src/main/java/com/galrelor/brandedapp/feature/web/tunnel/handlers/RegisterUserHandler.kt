/*
 * Registers a UserCallback on a Cf2Client, together with converters for the token payload input
 * and for the success and error responses. When a consumer request arrives, the callback calls
 * back into this handler's respondWithUserToken, so that responder controls how user tokens are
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

class RegisterUserHandler(
    internal val respondWithUserToken: UserTokenResponder
) : Interactor<Cf2Client, Unit> {

    /**
     * A null client skips registration. Inside apply, this refers to the client, and
     * this@RegisterUserHandler refers to the handler given to the callback.
     */
    override fun execute(client: Cf2Client?) {
        client?.apply {
            // The input type Cf2TunnelPayload<TokenData> and the output types Success<Token> and
            // Error<Cf2TunnelError>, owned by Cf2TunnelResponse, mirror UserCallback's three type
            // arguments.
            registerAnswerCallback(
                UserCallback(this, this@RegisterUserHandler),
                Types.newParameterizedType(Cf2TunnelPayload::class.java, TokenData::class.java)
                    .createInputConverter(),
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.java,
                    Cf2TunnelResponse.Success::class.java,
                    Token::class.java
                )
                    .createOutputConverter(),
                Types.newParameterizedTypeWithOwner(
                    Cf2TunnelResponse::class.java,
                    Cf2TunnelResponse.Error::class.java,
                    Cf2TunnelError::class.java
                )
                    .createOutputConverter()
            )
        }
    }
}
