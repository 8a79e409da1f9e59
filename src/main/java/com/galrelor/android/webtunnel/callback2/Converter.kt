/*
 * Converts values between types; the factory builds readers from String and writers to String for
 * a reflected Type.
 */
package com.galrelor.android.webtunnel.callback2

import java.lang.reflect.Type

interface Converter<I : Any?, O : Any?> {
    fun convert(value: I): O

    interface Factory {
        fun createReader(type: Type): Converter<String, out Any?>
        fun createWriter(type: Type): Converter<in Any?, String>
    }
}
