/*
 * Generic handler contract: canAnswer filters requests, then answer replies through a
 * RespondCallback tied to one task id.
 */
package com.galrelor.android.webtunnel.callback2

interface AnswerCallback<I, O : Any?, E : Any?> {
    fun canAnswer(request: I?): Boolean
    fun answer(request: I?, respondCallback: RespondCallback<O, E>)

    interface RespondCallback<O : Any?, E : Any?>{
        fun respond(response: O)
        val taskId: String
    }
}
