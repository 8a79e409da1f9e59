package com.galrelor.android.webtunnel.callback.client

import com.galrelor.android.webtunnel.callback.SignalHandler2

/**
 * A client the page reaches through the bridge: it answers signals sent to it and is told of the
 * answers to the signals it sent.
 */
interface P2pClient : SignalHandler2 {
    /**
     * Called with the answer the sender gave to the task with the given taskId.
     */
    fun onAnswer(senderId: String, taskId: String, response: String)
}
