package app.auth.okhttp.token.param

import okhttp3.Request

/**
 * Marks the requests that belong to the token service.
 */
interface TokenMarker {
    /**
     * @return true when [request] goes to the token service
     */
    fun matches(request: Request): Boolean
}
