package com.galrelor.android.webtunnel.callback

import com.galrelor.android.webtunnel.bridge.Responder

/**
 * Routes every reply through the shared Responder, tagged with this handler's type.
 */
abstract class BaseClient internal constructor(private val server: Responder) :
    SignalHandler2 {
    /**
     * Responds to the signal associated with the `signalId` with a `response`.
     */
    open fun respond(signalId: String, response: String) {
        // The type may be null; it is passed through unchanged.
        server.respond(type, signalId, response)
    }

    /**
     * On Answer notifies the client on completion request.
     */
    abstract fun onAnswer(senderId: String, taskId: String, response: String)
}
