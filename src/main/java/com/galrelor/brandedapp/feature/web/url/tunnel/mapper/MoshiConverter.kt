/*
 * Adapts Moshi to the tunnel Converter.Factory, so JSON readers and writers can be made for any
 * reflected Type.
 */
package com.galrelor.brandedapp.feature.web.url.tunnel.mapper

import com.galrelor.android.webtunnel.callback2.Converter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * By default this is a Moshi instance with no custom adapters added.
 */
class MoshiConverter(val moshi: Moshi = Moshi.Builder().build()) : Converter.Factory {
    override fun createReader(type: Type): Converter<String, out Any?> {
        return object : Converter<String, Any?> {
            override fun convert(value: String): Any? {
                // The adapter is looked up on every convert call. fromJson can return null for
                // JSON null and throws on malformed input.
                return moshi.adapter<Any>(type).fromJson(value)
            }
        }
    }

    override fun createWriter(type: Type): Converter<in Any?, String> {
        return object : Converter<Any?, String> {
            override fun convert(value: Any?): String {
                return moshi.adapter<Any>(type).toJson(value)
            }
        }
    }

}
