package app.auth.okhttp.token.result

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Result of a token operation: a token on success or the error on failure.
 */
sealed class TokenResult {
    /**
     * The sealed hierarchy lets `when` cover both cases without an else branch.
     */
    class Success(val value: AccessToken) : TokenResult()
    class Error(val error: Throwable) : TokenResult()

    companion object {
        /**
         * Factories return the base type, so callers don't need to cast.
         */
        fun success(value: AccessToken): TokenResult = Success(value)
        fun failure(error: Throwable): TokenResult = Error(error)
    }
}
