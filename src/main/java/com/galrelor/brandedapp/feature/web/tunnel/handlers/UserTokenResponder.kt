/*
 * Answers one web tunnel task with the signed-in user's access token together with the customer
 * id. Converter and callback setup follows the same pattern as the anonymous case. The user token
 * stream is made to fail with TokenRenewalException when it ends without a token, and each token
 * it emits goes to UserTokenMapper, which reads the customer id through the outer responder and
 * replies. All failures end in UserTokenErrorHandler, which logs, dispatches a WebRequestException
 * for the task and completes the stream.
 */
package com.galrelor.brandedapp.feature.web.tunnel.handlers

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.webtunnel.callback2.AnswerCallback
import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.appointments.interactors.GetCustomerId
import com.galrelor.brandedapp.feature.login.domain.interactor.GetUserToken
import com.galrelor.brandedapp.feature.login.renewal.error.TokenRenewalException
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
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import timber.log.Timber

/**
 * Both providers are used on every execute call; the customer id is read only after a token
 * arrives.
 */
class UserTokenResponder(private val userTokenProvider: GetUserToken, private val customerIdProvider: GetCustomerId) :
    ResultInteractor<WebRequestContext> {

    override fun execute(param: WebRequestContext?): Completable {
        // A null context yields an error Completable instead of a throw, and nothing is dispatched
        // to a client.
        if (param == null) {
            return Completable.error(IllegalArgumentException())
        }
        val client = param.client
        val userType = param.userType
        val taskId = param.taskId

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
        // The callback carries taskId, which the error handler reuses so failures reach the same
        // waiting request.
        val respondCallback = client.createRespondCallback(taskId, successResponseConverter, errorResponseConverter)

        // Failures are reported to the web client and then swallowed
        return userTokenProvider.execute()
            .switchIfEmpty(Observable.error(TokenRenewalException(IllegalStateException("Invalid accessToken"))))
            .flatMapCompletable(
                UserTokenMapper(respondCallback, this)
            ).onErrorComplete(
            UserTokenErrorHandler(client, userType, respondCallback)
        )
    }

    /**
     * Keeps a reference to the outer responder to reach its private customerIdProvider, which
     * Kotlin lets a nested class read.
     */
    private class UserTokenMapper(
        private val respondCallback: AnswerCallback.RespondCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>,
        private val responder: UserTokenResponder
    ) :
        Function<AccessToken, CompletableSource> {

        override fun apply(accessToken: AccessToken): CompletableSource {

            // A null customer id fails before the token is mapped, wrapped in
            // TokenRenewalException like the other failures here.
            val customerId = responder.customerIdProvider.execute() ?: return Completable.error(TokenRenewalException(IllegalStateException("Invalid customerId")))

            // toTunnel receives the customer id as a Long alongside the access token.
            val tunnelToken = accessToken.toTunnel(customerId.toLong())
            // A null mapped token fails with the same wrapped error as an empty token stream, so
            // callers see a single failure type.
            return if (tunnelToken != null) {
                respondCallback.respond(Cf2TunnelResponse.Success(tunnelToken))
                Completable.complete()
            } else Completable.error(TokenRenewalException(IllegalStateException("Invalid accessToken")))
        }
    }

    /**
     * Predicate for onErrorComplete; it sees errors from the empty stream, the mapper and the
     * provider alike.
     */
    private class UserTokenErrorHandler(private val client: Cf2Client, private val userType: UserType, private val respondCallback: AnswerCallback.RespondCallback<Cf2TunnelResponse.Success<Token>, Cf2TunnelResponse.Error<Cf2TunnelError>>) :
        Predicate<Throwable> {

        override fun test(t: Throwable): Boolean {
            Timber.e(t)
            // The failure goes to the client's error handlers with the same taskId, so a retry can
            // still answer the waiting web request.
            client.dispatchError(WebRequestException(userType, respondCallback.taskId, t))
            // Always true, so every error is swallowed and the Completable from execute completes.
            return true
        }
    }
}
