/*
 * Signal-specific answer contract: check canAnswer, then answer with a WebRespondCallback.
 */
package com.galrelor.android.webtunnel.callback2

import com.galrelor.android.webtunnel.data.Signal

internal interface WebAnswerCallback {
    fun canAnswer(request: Signal): Boolean
    fun answer(request: Signal, respondCallback: WebRespondCallback)

    interface WebRespondCallback
}
