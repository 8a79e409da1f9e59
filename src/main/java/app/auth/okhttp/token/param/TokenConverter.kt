package app.auth.okhttp.token.param

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Interface for converting between stored data formats and AccessToken instances.
 *
 * @param T The type used for token storage
 */
interface TokenConverter<T> {
    /**
     * Converts stored data to an AccessToken.
     *
     * @param data The stored token data of type T
     * @return AccessToken instance
     */
    fun toAccessToken(data: T): AccessToken
    
    /**
     * Converts an AccessToken to storable format.
     * 
     * @param accessToken The AccessToken to convert
     * @return Data in format T suitable for storage
     */
    fun fromAccessToken(accessToken: AccessToken): T
}
