/*
 * Answers one web tunnel task with an anonymous access token. execute builds Moshi types for the
 * success and error replies, turns them into converters through the Cf2Client, and binds them to a
 * respond callback for the task id. Each token from GetAnonymousToken goes to
 * AnonymousTokenMapper, which converts it and replies on that callback. Any failure, from fetching
 * or converting, goes to AnonymousTokenErrorHandler, which logs and dispatches it so the returned
 * Completable still completes.
 */
package com.galrelor.brandedapp.feature.web.tunnel.handlers

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.webtunnel.callback2.AnswerCallback
import com.galrelor.brandedapp.core.auth.basic.GetAnonymousToken
import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.token.Token
import com.galrelor.brandedapp.feature.web.domain.UserType
import com.galrelor.brandedapp.feature.web.request.error.WebRequestException
import com.galrelor.brandedapp.feature.web.request.task.WebRequestContext
import com.galrelor.brandedapp.feature.web.url.tunnel.Cf2Client
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.toTunnel

import com.squareup.moshi.Types

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import timber.log.Timber

/**
 * Holds only the injected provider; each execute call builds its own converters and callback, so
 * one instance can serve many tasks.
 */
class AnonymousTokenResponder(private val anonymousTokenProvider: GetAnonymousToken) :
    ResultInteractor<WebRequestContext> {

    override fun execute(param: WebRequestContext?): Completable {
        // A null context yields an error Completable instead of a throw; no reply is sent because
        // there is no task id to answer.
        if (param == null) {
            return Completable.error(IllegalArgumentException())
        }
        val client = param.client
        val userType = param.userType
        val taskId = param.taskId

        // Success is nested in Cf2TunnelResponse, so the type is built with its owner to describe
        // Cf2TunnelResponse.Success<Token> in full for Moshi.
        val successResponseType =
            Types.newParameterizedTypeWithOwner(
                Cf2TunnelResponse::class.java, Cf2TunnelResponse.Success::class.java,
                Token::class.java
            )

        val errorResponseType =
            Types.newParameterizedTypeWithOwner(
                Cf2TunnelResponse::class.java, Cf2TunnelResponse.Error::class.java,
                Cf2TunnelError::class.java
            )
        val successResponseConverter = client.createResponseConverter<Cf2TunnelResponse.Success<Token>>(successResponseType)
        val errorResponseConverter = client.createResponseConverter<Cf2TunnelResponse.Error<Cf2TunnelError>>(errorResponseType)
        // Binding taskId here is what routes the reply, or the later error, to the web request
        // that asked for the token.
        val respondCallback = client.createRespondCallback(taskId, successResponseConverter, errorResponseConverter)

        // Failures are reported to the web client and then swallowed
        return anonymousTokenProvider.execute().flatMapCompletable(
            AnonymousTokenMapper(respondCallback)
        ).onErrorComplete(
            AnonymousTokenErrorHandler(client, userType, respondCallback)
        )
    }

    /**
     * The reply is sent inside apply itself, before the returned Completable is subscribed; it
     * then only signals success or failure.
     */
    private class AnonymousTokenMapper(private val respondCallback: AnswerCallback.RespondCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) :
        Function<AccessToken, CompletableSource> {

        override fun apply(accessToken: AccessToken): CompletableSource {

            val tunnelToken = accessToken.toTunnel()
            // A null result from toTunnel becomes an IllegalStateException, so no success reply is
            // sent and the error handler reports it instead.
            return if (tunnelToken != null) {
                respondCallback.respond(Cf2TunnelResponse.Success(tunnelToken))
                Completable.complete()
            } else Completable.error(IllegalStateException("Invalid accessToken"))
        }
    }

    /**
     * Used as the onErrorComplete predicate, so test decides whether an error is swallowed.
     */
    private class AnonymousTokenErrorHandler(private val client: Cf2Client, private val userType: UserType, private val respondCallback: AnswerCallback.RespondCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) :
        Predicate<Throwable> {

        override fun test(t: Throwable): Boolean {
            Timber.e(t)
            // The failure goes to the client's error handlers with the same taskId, so a retry can
            // still answer the waiting web request.
            client.dispatchError(WebRequestException(userType, respondCallback.taskId, t))
            // Always true, so every error is swallowed and execute's Completable completes
            // normally.
            return true
        }
    }
}
