package app.auth.okhttp.token.param

import app.auth.okhttp.token.result.TokenResult
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Strategy for fetching new authentication tokens.
 */
interface TokenRefreshStrategy {
    
    /**
     * Fetches a new token (called when refresh is needed).
     *
     * @param credentialsProvider the current token, if any
     * @return TokenResult indicating success or failure
     */
    fun fetchToken(credentialsProvider: AccessToken?): TokenResult
    
    /**
     * Identifier of this strategy.
     * @return String identifier for the auth strategy
     */
    fun getStrategyName(): String
}
