package app.auth.okhttp.token.param

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Interface for storing and loading the authentication token.
 */
interface TokenStorage {
    /**
     * Stores a token.
     * @param token The access token to store, or null
     */
    fun saveToken(token: AccessToken?)

    /**
     * Retrieves previously stored token data.
     * @return Stored token or null if no token is stored
     */
    fun loadToken(): AccessToken?
}
