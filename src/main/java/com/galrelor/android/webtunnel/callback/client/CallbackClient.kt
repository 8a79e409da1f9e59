/*
 * Routes incoming signals for one handler type. canAnswer decodes the payload with a reader from
 * converterFactory and lets the subclass decide. answer offers the signal to each registered
 * wrapper and falls back to buildResponse when none accepts it. registerAnswerCallback wraps a
 * typed AnswerCallback and its converters into a WebAnswerCallback, whose replies go out through
 * BaseClient.respond keyed by the signal's taskId. Replies coming back are matched by taskId
 * against onAnswerCallbacks.
 */
package com.galrelor.android.webtunnel.callback.client

import com.galrelor.android.webtunnel.callback.BaseClient
import com.galrelor.android.webtunnel.callback2.AnswerCallback
import com.galrelor.android.webtunnel.callback2.Converter
import com.galrelor.android.webtunnel.callback2.ResponseHandler as HandleAnswerCallback
import com.galrelor.android.webtunnel.callback2.WebAnswerCallback
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.log.WebTunnelLog
import com.galrelor.android.webtunnel.bridge.Responder
import java.io.IOException
import java.lang.reflect.Type

/**
 * Callback based client
 */
abstract class CallbackClient<T>
internal constructor(
    server: Responder,
    val converterFactory: Converter.Factory
) : BaseClient(server) {

    /**
     * Wrappers built by registerAnswerCallback, which answer tries in registration order.
     */
    private val answerCallbacks = ArrayList<WebAnswerCallback>()
    private val onAnswerCallbacks = ArrayList<HandleAnswerCallback>()

    // --------------------------------------------------
    // Handlers
    // --------------------------------------------------

    open override fun canAnswer(request: Signal): Boolean {
        WebTunnelLog.logMessage("canAnswer: Received signal: $request")
        val canAnswer: Boolean
        canAnswer =
            try {
                // Any exception in this block, including one from canAnswerPayload itself, is
                // caught, and canAnswerPayload is then called with null, so it must handle null.
                val converter = converterFactory.createReader(answerType) as Converter<String, T>
                canAnswerPayload(converter.convert(request.payload))
            } catch (e: Exception) {
                canAnswerPayload(null)
            }

        WebTunnelLog.logMessage("canAnswer: Responded to Signal: $request with $canAnswer")
        return canAnswer
    }

    open override fun answer(request: Signal) {
        WebTunnelLog.logMessage("answer: Received signal: $request")
        var answered = false
        // Every accepting callback gets the signal, not only the first, so one taskId can receive
        // several responses.
        for (answerCallback in answerCallbacks) {
            if (answerCallback.canAnswer(request)) {
                answered = true
                // The empty respond callback is ignored by wrappers from registerAnswerCallback,
                // which reply through createRespondCallback instead.
                answerCallback.answer(request, object : WebAnswerCallback.WebRespondCallback {})
            }
        }

        // buildResponse is sent only when no callback accepted the signal.
        if (!answered) {
            respond(request.taskId, buildResponse(request))
        }
    }

    abstract val answerType: Type

    abstract fun canAnswerPayload(payload: T?): Boolean

    abstract fun buildResponse(signal: Signal): String

    open override fun onAnswer(senderId: String, taskId: String, response: String) {
        WebTunnelLog.logMessage("onAnswer: senderId: $senderId, taskId: $taskId, response: $response")
        // The first handler with this taskId wins; with no match the response is dropped.
        val onAnswerCallback: HandleAnswerCallback? = onAnswerCallbacks.firstOrNull { it.taskId == taskId }
        onAnswerCallback?.respond(senderId, response)
    }

    // --------------------------------------------------
    // Registers
    // --------------------------------------------------

    fun <I, O, E> registerAnswerCallback(
        callback: AnswerCallback<I, O, E>,
        requestDeserializer: Converter<String, I>,
        responseSerializer: Converter<O, String>,
        errorSerializer: Converter<E, String>
    ) {
        registerOnAnswerCallback(object : WebAnswerCallback {
            override fun canAnswer(request: Signal): Boolean {
                var deserialized: I? = null
                try {
                    // On any conversion error, the AnswerCallback decides on a null request.
                    deserialized = requestDeserializer.convert(request.payload)
                } catch (e: Exception) {
                    // swallow error
                }

                return callback.canAnswer(deserialized)
            }

            override fun answer(request: Signal, respondCallback: WebAnswerCallback.WebRespondCallback) {
                var deserialized: I? = null
                try {
                    // Only IOException is caught here, so other converter errors propagate out of
                    // answer. The payload is also converted a second time rather than reusing the
                    // result from canAnswer.
                    deserialized = requestDeserializer.convert(request.payload)
                } catch (e: IOException) {
                    // swallow error
                }

                callback.answer(deserialized, createRespondCallback(request.taskId, responseSerializer, errorSerializer))
            }
        }
        )
    }

    fun <O, E> createRespondCallback(
        taskId: String,
        responseSerializer: Converter<O, String>,
        errorSerializer: Converter<E, String>
    ): AnswerCallback.RespondCallback<O, E> {
        return object : AnswerCallback.RespondCallback<O, E> {
            override val taskId: String = taskId

            override fun respond(response: O) {
                // The serialized reply goes out under the captured taskId, with this handler's
                // type as sender id.
                this@CallbackClient.respond(taskId, responseSerializer.convert(response))
            }
        }
    }

    private fun registerOnAnswerCallback(onAnswerCallback: WebAnswerCallback): Boolean {
        return answerCallbacks.add(onAnswerCallback)
    }
}
