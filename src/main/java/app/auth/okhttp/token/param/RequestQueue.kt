package app.auth.okhttp.token.param

/**
 * Tracks the lifecycle of token requests.
 */
interface RequestQueue {
    /**
     * Starts tracking a request.
     */
    fun startRequest()

    /**
     * Marks the current request as finished.
     * Called after a request ends, also after [failRequest].
     */
    fun completeRequest()

    /**
     * Marks the current request as failed.
     */
    fun failRequest()
}
