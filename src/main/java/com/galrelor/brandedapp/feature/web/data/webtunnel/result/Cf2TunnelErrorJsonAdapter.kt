/*
 * Reads and writes Cf2TunnelError as a JSON object with three string fields: code, title and
 * detail. Each field may be absent, but none may be JSON null. fromJson records in a bit mask
 * which keys appeared, then passes the mask with the values to Cf2TunnelError's Kotlin defaults
 * constructor, so absent fields take the class's default values. toJson writes all three fields.
 */
package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Cf2TunnelErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Cf2TunnelError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "detail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  // Cached synthetic defaults constructor of Cf2TunnelError.
  @Volatile
  private var constructorRef: Constructor<Cf2TunnelError>? = null

  override fun toString(): String = buildString(36) {
  append("GeneratedJsonAdapter(").append("Cf2TunnelError").append(')') }

  override fun fromJson(reader: JsonReader): Cf2TunnelError {
    var code: String? = null
    var title: String? = null
    var detail: String? = null
    // Every bit starts set, which means "use the default", and reading a key clears its bit: bit 0
    // for code, bit 1 for title, bit 2 for detail. Reading only code leaves 0xfffffffe, so title
    // and detail fall back to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          detail = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("detail", "detail", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up by reflection on first use and then reused from the cache; if
    // two first calls run at once, each may do the lookup.
    val localConstructor: Constructor<Cf2TunnelError> = this.constructorRef ?:
        Cf2TunnelError::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter. Fields that were never read are passed as null
    // and then replaced by defaults, because their mask bits are still set.
    return localConstructor.newInstance(
        code,
        title,
        detail,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Cf2TunnelError?) {
    checkNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("detail")
    stringAdapter.toJson(writer, value.detail)
    writer.endObject()
  }
}
