/*
 * Acts as a tunnel client that returns true for every payload and, when asked to respond, answers
 * with the same serialized not-found error. It extends CallbackClient with a MoshiConverter.
 * errorConverter is created once at construction from the inherited converterFactory. Handlers
 * added through addErrorHandler are kept in order and consulted by dispatchError. The generic
 * helpers wrap the same factory for other request and response types.
 */
package com.galrelor.brandedapp.feature.web.url.tunnel

import com.galrelor.android.webtunnel.callback.client.CallbackClient
import com.galrelor.android.webtunnel.callback2.Converter
import com.galrelor.android.webtunnel.data.Signal
import com.galrelor.android.webtunnel.bridge.Responder
import com.galrelor.brandedapp.feature.web.url.tunnel.mapper.MoshiConverter
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.webtunnel.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.domain.ErrorFilter
import com.squareup.moshi.Types
import java.lang.reflect.Type

class Cf2Client(
    server: Responder,
    converter: MoshiConverter
) : CallbackClient<Cf2TunnelPayload<*>>(server, converter) {

    /**
     * The type is Cf2TunnelResponse.Error, owned by Cf2TunnelResponse and parameterised with
     * Cf2TunnelError, so Moshi resolves an adapter for that exact nested generic shape.
     */
    private val errorConverter: Converter<in Any, String> =
        converterFactory.createWriter(
            Types.newParameterizedTypeWithOwner(
                Cf2TunnelResponse::class.java,
                Cf2TunnelResponse.Error::class.java,
                Cf2TunnelError::class.java
            )
        )

    /**
     * Handlers stay in registration order, with no removal or deduplication, so adding one handler
     * twice lists it twice.
     */
    private val errorHandlers = ArrayList<ErrorFilter>()

    override val type: String = "Cf2Client"

    /**
     * Cf2TunnelPayload<Any>, so the payload data is read without a concrete data class.
     */
    override val answerType: Type
        get() = Types.newParameterizedType(Cf2TunnelPayload::class.java, Any::class.java)

    /**
     * Returns true for any payload, null included.
     */
    override fun canAnswerPayload(payload: Cf2TunnelPayload<*>?): Boolean {
        return true
    }

    /**
     * The signal is ignored, so every call returns identical not-found error JSON.
     */
    override fun buildResponse(signal: Signal): String {
        return errorConverter.convert(
            Cf2TunnelResponse.Error(
                Cf2TunnelError(
                    "not-found"
                )
            )
        )
    }

    /**
     * ArrayList.add always returns true, so this result is always true.
     */
    fun addErrorHandler(handler: ErrorFilter): Boolean {
        return errorHandlers.add(handler)
    }

    /**
     * any stops at the first handler whose accepts returns true. With no handlers, or none
     * accepting, nothing else happens and the Boolean is discarded.
     */
    fun dispatchError(error: Throwable) {
        // Handlers are asked in order until one of them handles the error
        errorHandlers.any { callback ->
            callback.accepts(error)
        }
    }

    /**
     * Reader for requests of the given type; the cast is unchecked, as in [CallbackClient.canAnswer].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createRequestConverter(type: Type): Converter<String, T> =
        converterFactory.createReader(type) as Converter<String, T>

    /**
     * Writer for responses of the given type.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createResponseConverter(type: Type): Converter<T, String> =
        converterFactory.createWriter(type) as Converter<T, String>

    /**
     * The same converters, read off the type itself where handlers register their callbacks.
     */
    fun <T> Type.createInputConverter(): Converter<String, T> = createRequestConverter(this)

    fun <T> Type.createOutputConverter(): Converter<T, String> = createResponseConverter(this)

    companion object

}
