package app.auth.okhttp.token

import app.auth.okhttp.token.param.OAuthTokenParam
import app.auth.okhttp.token.param.RequestQueue
import app.auth.okhttp.token.param.TokenRefreshStrategy
import app.auth.okhttp.token.param.TokenStorage
import app.auth.okhttp.token.result.TokenHttpException
import app.auth.okhttp.token.result.TokenResult
import com.galrelor.android.auth.okhttp.domain.interactor.OAuthDataService
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit

/**
 * Manages authentication tokens: storage, refresh and the request lifecycle.
 */
internal open class AuthTokenManager(
    private val tokenParam: OAuthTokenParam,
    private val requestQueue: RequestQueue,
) : OAuthDataService,
    TokenStorage by tokenParam,
    TokenRefreshStrategy by tokenParam,
    RequestQueue by requestQueue {

    /**
     * Refresh buffer taken from the token parameters.
     * */
    override val refreshBuffer: Long
        get() = tokenParam.refreshBuffer

    /**
     * Units of [refreshBuffer].
     * */
    override val refreshBufferUnits: TimeUnit
        get() = tokenParam.refreshBufferUnits

    /**
     * The token endpoint URL, which the refresh strategy uses as its name; interceptors match it
     * to let token requests through.
     * */
    val tokenHandler: String
        get() = getStrategyName()

    /**
     * Saves the specified token using the configured storage strategy.
     *
     * If the token is null, triggers the onTokenDroppedListener callback.
     *
     * @param token The token to store
     */
    override fun saveToken(token: AccessToken?) {
        // Storage is updated before the listener runs, so the listener already sees no stored
        // token.
        tokenParam.saveToken(token)
        if (token == null) {
            tokenParam.onTokenDroppedListener()
        }
    }

    /**
     * Loads the stored token using the configured storage strategy.
     *
     * @return The stored token, or null if no token is available
     */
    override fun loadToken(): AccessToken? = tokenParam.loadToken()

    /**
     * Fetches a new token, stores it and returns it.
     *
     * On failure the stored token is dropped when the server answered 400 or 401,
     * or when the error is not an HTTP error and no token was passed in.
     *
     * @param auth The current token handed to the refresh strategy
     * @return The new token
     * @throws TokenHttpException or any other error of the failed fetch
     */
    @Throws(TokenHttpException::class)
    override fun refreshToken(auth: AccessToken?): AccessToken {
        // Every path below ends in completeRequest, so each startRequest is paired with exactly
        // one completion.
        requestQueue.startRequest()
        return fetchToken(auth).let { tokenResult ->
            when (tokenResult) {
                is TokenResult.Success -> {
                    // Goes through this class's saveToken, so a stored token is replaced before
                    // the queue is released.
                    saveToken(tokenResult.value)
                    requestQueue.completeRequest()
                    tokenResult.value
                }

                is TokenResult.Error -> {
                    val error = tokenResult.error
                    // A 400 or 401 answer (a refused grant) drops the stored token; other HTTP
                    // codes keep it.
                    if (error is TokenHttpException) {
                        if (error.statusCode == 400 || error.statusCode == 401) {
                            saveToken(null)
                        }
                    } else if (auth == null) {
                        saveToken(null)
                    }
                    // failRequest must come before completeRequest, as RequestQueue expects.
                    requestQueue.failRequest()
                    requestQueue.completeRequest()
                    throw error
                }
            }
        }
    }

}
