package com.galrelor.android.webtunnel.callback

import com.galrelor.android.webtunnel.data.Signal

/**
 * Contract for a handler of one signal type: canAnswer is checked before answer is called.
 */
interface SignalHandler2 {
    /**
     * Returns the type of request it can help with
     */
    val type: String

    /**
     * Can Answer returns true if the handler is able to answer.
     */
    fun canAnswer(payload: Signal): Boolean

    /**
     * Perform the task here
     */
    fun answer(payload: Signal)
}
