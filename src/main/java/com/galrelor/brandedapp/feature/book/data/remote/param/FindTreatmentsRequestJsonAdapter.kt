/*
 * Reads and writes FindTreatmentsRequest as a JSON object whose keys are the PascalCase names in
 * options. Reading fills one local per property and records in a bit mask which optional
 * properties were present. It then builds the object reflectively through the Kotlin
 * default-arguments constructor, so absent properties take their declared defaults. Writing emits
 * every property in a fixed order through the adapter for its type, and the reflective constructor
 * lookup is cached after the first read.
 */
package com.galrelor.brandedapp.feature.book.data.remote.param

import com.galrelor.brandedapp.core.data.remote.SortBy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindTreatmentsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FindTreatmentsRequest>() {

  /**
   * The key order fixes the indexes that selectName returns: LocationID is 0 and DurationTypeID is
   * 17, matching the when branches and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("LocationID", "EmployeeID",
      "RoomID", "BrandID", "CategoryID", "SubCategoryID", "UsePaging", "PageNumber", "PageSize",
      "SortBy", "AllowOnGiftCertificateSale", "ExcludeClassesAndWorkshops",
      "OnlyClassesAndWorkshops", "SkipLoadingRoomsAndEmployees", "ExcludeCoupleServices",
      "ExcludeMembersOnly", "IncludeEmployeeTreatment", "DurationTypeID")

  /**
   * One adapter serves every field of the same type; the name passed is just the first field of
   * that type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "LocationID")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "EmployeeID")

  /**
   * UsePaging is the only field read with this non-nullable adapter, so a JSON null for it is
   * rejected rather than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "UsePaging")

  private val nullableListOfSortByAdapter: JsonAdapter<List<SortBy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortBy::class.java), emptySet(),
          "SortBy")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "AllowOnGiftCertificateSale")

  /**
   * This field is filled after the first lookup; two threads racing here each find an equivalent
   * constructor, and one write overwrites the other.
   */
  @Volatile
  private var constructorRef: Constructor<FindTreatmentsRequest>? = null

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("FindTreatmentsRequest").append(')')
  }

  /**
   * Unknown keys are skipped, and a key that appears twice keeps its last value. Reading throws
   * when LocationID is missing or null, or when UsePaging is null.
   */
  override fun fromJson(reader: JsonReader): FindTreatmentsRequest {
    var locationId: Int? = null
    var employeeId: Int? = null
    var roomId: Int? = null
    var brandId: Int? = null
    var categoryId: Int? = null
    var subCategoryId: Int? = null
    // This initial false is not used unless the key is read: while bit 6 stays set, the
    // constructor substitutes the declared default instead.
    var usePaging: Boolean? = false
    var pageNumber: Int? = null
    var pageSize: Int? = null
    var sortBy: List<SortBy>? = null
    var allowOnGiftCertificateSale: Boolean? = null
    var excludeClassesAndWorkshops: Boolean? = null
    var onlyClassesAndWorkshops: Boolean? = null
    var skipLoadingRoomsAndEmployees: Boolean? = null
    var excludeCoupleServices: Boolean? = null
    var excludeMembersOnly: Boolean? = null
    var includeEmployeeTreatment: Boolean? = null
    var durationTypeId: Int? = null
    // A cleared bit marks the property as read, so its default value is not applied
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the optional fields, LocationID clears no mask bit; its presence is checked
        // instead when the constructor arguments are built.
        0 -> locationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("LocationID",
            "LocationID", reader)
        1 -> {
          employeeId = nullableIntAdapter.fromJson(reader)
          // 0xfffffffd clears bit 1, the bit for EmployeeID; each later branch clears the next bit
          // up, ending with bit 17 for DurationTypeID.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          roomId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          brandId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          categoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          subCategoryId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // UsePaging may be absent but not null: an absent key leaves the declared default in
          // effect, while a null throws.
          usePaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("UsePaging",
              "UsePaging", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          pageNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          pageSize = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sortBy = nullableListOfSortByAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          allowOnGiftCertificateSale = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          excludeClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          onlyClassesAndWorkshops = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          skipLoadingRoomsAndEmployees = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          excludeCoupleServices = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          excludeMembersOnly = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          includeEmployeeTreatment = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          durationTypeId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // selectName returns -1 for a key not in options, so both the name and its whole value,
          // including any nested object, are discarded.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list mirrors the primary constructor, then adds the int mask and the marker
    // that Kotlin generates for constructors with default arguments. LocationID and UsePaging are
    // primitives; the rest are boxed.
    val localConstructor: Constructor<FindTreatmentsRequest> = this.constructorRef
        ?: FindTreatmentsRequest::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
            Int::class.javaObjectType, Int::class.javaObjectType, List::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The LocationID check runs only after the whole object has been consumed, so a missing key is
    // reported at the object's end. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        locationId ?: throw Util.missingProperty("LocationID", "LocationID", reader),
        employeeId,
        roomId,
        brandId,
        categoryId,
        subCategoryId,
        usePaging,
        pageNumber,
        pageSize,
        sortBy,
        allowOnGiftCertificateSale,
        excludeClassesAndWorkshops,
        onlyClassesAndWorkshops,
        skipLoadingRoomsAndEmployees,
        excludeCoupleServices,
        excludeMembersOnly,
        includeEmployeeTreatment,
        durationTypeId,
        mask0,
        null
    )
  }

  /**
   * Each call writes every key in the order below, with no default values filtered out. Whether
   * keys holding null values appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: FindTreatmentsRequest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("LocationID")
    intAdapter.toJson(writer, value.locationId)
    writer.name("EmployeeID")
    nullableIntAdapter.toJson(writer, value.employeeId)
    writer.name("RoomID")
    nullableIntAdapter.toJson(writer, value.roomId)
    writer.name("BrandID")
    nullableIntAdapter.toJson(writer, value.brandId)
    writer.name("CategoryID")
    nullableIntAdapter.toJson(writer, value.categoryId)
    writer.name("SubCategoryID")
    nullableIntAdapter.toJson(writer, value.subCategoryId)
    writer.name("UsePaging")
    booleanAdapter.toJson(writer, value.usePaging)
    writer.name("PageNumber")
    nullableIntAdapter.toJson(writer, value.pageNumber)
    writer.name("PageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.name("SortBy")
    nullableListOfSortByAdapter.toJson(writer, value.sortBy)
    writer.name("AllowOnGiftCertificateSale")
    nullableBooleanAdapter.toJson(writer, value.allowOnGiftCertificateSale)
    writer.name("ExcludeClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value.excludeClassesAndWorkshops)
    writer.name("OnlyClassesAndWorkshops")
    nullableBooleanAdapter.toJson(writer, value.onlyClassesAndWorkshops)
    writer.name("SkipLoadingRoomsAndEmployees")
    nullableBooleanAdapter.toJson(writer, value.skipLoadingRoomsAndEmployees)
    writer.name("ExcludeCoupleServices")
    nullableBooleanAdapter.toJson(writer, value.excludeCoupleServices)
    writer.name("ExcludeMembersOnly")
    nullableBooleanAdapter.toJson(writer, value.excludeMembersOnly)
    writer.name("IncludeEmployeeTreatment")
    nullableBooleanAdapter.toJson(writer, value.includeEmployeeTreatment)
    writer.name("DurationTypeID")
    nullableIntAdapter.toJson(writer, value.durationTypeId)
    writer.endObject()
  }
}
