/*
 * Answers tunnel token requests whose payload maps to the consumer user type. canAnswer filters
 * incoming requests. answer wraps the client, the mapped user type and the callback's task id into
 * a WebRequestContext and hands it to the handler's respondWithUserToken. The respondCallback
 * itself is never invoked here; only its taskId is carried forward.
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

class UserCallback(
    private val client: Cf2Client,
    private val handler: RegisterUserHandler
) : AnswerCallback<
    Cf2TunnelPayload<TokenData>,
    Cf2TunnelResponse.Success<Token>,
    Cf2TunnelResponse.Error<Cf2TunnelError>> {
    override fun canAnswer(request: Cf2TunnelPayload<TokenData>?): Boolean {
        // A null request yields null, which never equals CONSUMER, so null requests are refused.
        return request?.toClientDomain() == UserType.CONSUMER
    }

    override fun answer(
        request: Cf2TunnelPayload<TokenData>?,
        respondCallback: AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>
            >
    ) {
        // UNKNOWN stands in when the request or its mapping is null. subscribe() starts the work,
        // and its return value is discarded, so completion is not tracked here.
        handler.respondWithUserToken(
            WebRequestContext(
                client = client,
                userType = request?.toClientDomain() ?: UserType.UNKNOWN,
                taskId = respondCallback.taskId
            )
        )
            .subscribe()
    }
}
