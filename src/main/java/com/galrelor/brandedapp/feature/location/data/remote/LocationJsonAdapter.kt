/*
 * Converts between a JSON object and Location using twelve exact key names. fromJson reads the
 * object once and sends each known key to one of four nullable adapters, for Int, String, Address
 * or Double, keeping the results in locals until the Location is built. toJson writes the same
 * twelve keys in options order. The Address adapter is whatever the supplied Moshi provides for
 * Address, so reading and writing the nested address happens there, not here.
 */
package com.galrelor.brandedapp.feature.location.data.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson rely on it.
   * "Longitude" at 8 fills longitude and "Latitude" at 9 fills latitude, so swapping these two
   * entries would silently swap the coordinates.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LocationId",
      "Name", "AccountName", "Description", "Email", "PhoneNumber", "WebSite", "Address",
      "Longitude", "Latitude", "Currency", "Locale")

  /**
   * The boxed Integer lets a JSON null yield null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "LocationId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "Name")

  /**
   * This is resolved from Moshi when the adapter is built, so a missing Address adapter makes the
   * constructor throw rather than fromJson.
   */
  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "Address")

  /**
   * A boxed Double, shared by both coordinates.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "Longitude")

  /**
   * Capacity 30 matches the output exactly: 21 prefix characters, 8 for the type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location = with(reader) {
    // Missing keys leave these at null, so a partial object still yields a Location, with null in
    // the absent fields.
    var locationId: Int? = null
    var name: String? = null
    var accountName: String? = null
    var description: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var webSite: String? = null
    var address: Address? = null
    var longitude: Double? = null
    var latitude: Double? = null
    var currency: String? = null
    var locale: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> locationId = nullableIntAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> accountName = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        6 -> webSite = nullableStringAdapter.fromJson(reader)
        // The Address adapter consumes the whole nested object and leaves the reader at the next
        // key.
        7 -> address = nullableAddressAdapter.fromJson(reader)
        8 -> longitude = nullableDoubleAdapter.fromJson(reader)
        9 -> latitude = nullableDoubleAdapter.fromJson(reader)
        10 -> currency = nullableStringAdapter.fromJson(reader)
        11 -> locale = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // The whole value is discarded, whatever its shape, so extra fields from the server do
          // not break parsing.
          skipValue()
        }
      }
    }
    endObject()
    return Location(
        LocationId = locationId,
        Name = name,
        AccountName = accountName,
        Description = description,
        Email = email,
        PhoneNumber = phoneNumber,
        WebSite = webSite,
        Address = address,
        Longitude = longitude,
        Latitude = latitude,
        Currency = currency,
        Locale = locale
    )
  }

  override fun toJson(writer: JsonWriter, location: Location?) {
    if (location == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      // Each of the twelve names is written on every call. Null values are written as null or left
      // out, depending on the writer's serializeNulls setting.
      beginObject()
      name("LocationId")
      nullableIntAdapter.toJson(writer, location.LocationId)
      name("Name")
      nullableStringAdapter.toJson(writer, location.Name)
      name("AccountName")
      nullableStringAdapter.toJson(writer, location.AccountName)
      name("Description")
      nullableStringAdapter.toJson(writer, location.Description)
      name("Email")
      nullableStringAdapter.toJson(writer, location.Email)
      name("PhoneNumber")
      nullableStringAdapter.toJson(writer, location.PhoneNumber)
      name("WebSite")
      nullableStringAdapter.toJson(writer, location.WebSite)
      name("Address")
      nullableAddressAdapter.toJson(writer, location.Address)
      name("Longitude")
      nullableDoubleAdapter.toJson(writer, location.Longitude)
      name("Latitude")
      nullableDoubleAdapter.toJson(writer, location.Latitude)
      name("Currency")
      nullableStringAdapter.toJson(writer, location.Currency)
      name("Locale")
      nullableStringAdapter.toJson(writer, location.Locale)
      endObject()
    }
  }
}
