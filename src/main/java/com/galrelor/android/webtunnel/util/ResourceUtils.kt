/*
 * Helpers for loading a classpath resource into an okio Buffer and decoding it as text.
 */
package com.galrelor.android.webtunnel.util

import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import okio.Buffer

/**
 * Decodes with the platform default charset and consumes the buffer's bytes.
 */
internal fun Buffer.readString() = readString(Charset.defaultCharset())

// A missing resource gives an empty buffer.
internal fun String.toBuffer(clazz: Class<out Any>) = Buffer().apply {
    // The receiver string is the resource name, resolved against clazz as
    // Class.getResourceAsStream does.
    clazz.getResourceAsStream(this@toBuffer).let {
        readFrom(it ?: ByteArrayInputStream(ByteArray(0)))
    }
}
