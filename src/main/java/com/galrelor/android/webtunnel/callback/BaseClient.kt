package com.galrelor.android.webtunnel.callback

import com.galrelor.android.webtunnel.bridge.Responder
import com.galrelor.android.webtunnel.callback.client.P2pClient

/**
 * Routes every reply through the shared Responder, tagged with this handler's type.
 */
abstract class BaseClient internal constructor(private val server: Responder) :
    P2pClient {
    /**
     * Responds to the signal associated with the `signalId` with a `response`.
     */
    open fun respond(signalId: String, response: String) {
        // The handler's type is sent as the sender id.
        server.respond(type, signalId, response)
    }

    /**
     * On Answer notifies the client on completion request.
     */
    abstract override fun onAnswer(senderId: String, taskId: String, response: String)
}
