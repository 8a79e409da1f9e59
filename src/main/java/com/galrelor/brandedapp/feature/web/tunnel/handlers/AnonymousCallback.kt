/*
 * Answers tunnel token requests whose payload maps to the anonymous user type. canAnswer filters
 * incoming requests. answer builds a WebRequestContext from the client, the mapped user type and
 * the callback's task id, then passes it to the handler's respondWithAnonymousToken. The
 * respondCallback is not called here; only its taskId travels on in the context.
 */
package com.galrelor.brandedapp.feature.web.tunnel.handlers

import com.galrelor.android.webtunnel.callback2.AnswerCallback
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.toClientDomain
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.galrelor.brandedapp.feature.web.domain.UserType
import com.galrelor.brandedapp.feature.web.request.task.WebRequestContext

class AnonymousCallback(
    private val client: Cf2Client,
    private val handler: RegisterAnonymousHandler
) : AnswerCallback<
    Cf2TunnelPayload<TokenData>,
    Cf2TunnelResponse.Success<Token>,
    Cf2TunnelResponse.Error<Cf2TunnelError>> {

    override fun canAnswer(request: Cf2TunnelPayload<TokenData>?): Boolean {
        // A null request gives null, which never equals ANONYMOUS, so null requests are refused.
        return request?.toClientDomain() == UserType.ANONYMOUS
    }

    override fun answer(
        request: Cf2TunnelPayload<TokenData>?,
        respondCallback: AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>
            >
    ) {
        // subscribe() starts the responder's work, and its return value is discarded, so nothing
        // here waits for or tracks completion. UNKNOWN is used when the request or its mapping is
        // null.
        handler.respondWithAnonymousToken(
            WebRequestContext(
                client = client,
                userType = request?.toClientDomain() ?: UserType.UNKNOWN,
                taskId = respondCallback.taskId
            )
        )
            .subscribe()
    }
}
