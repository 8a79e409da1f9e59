/*
 * Room entity for one cached pricing option of a location. Each row refers to a cached category
 * through f_category_id, and that category's deletion cascades to the option.
 */
package com.galrelor.brandedapp.feature.book.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * A pricing option cached in the pricing_option table, keyed by its id together with the location
 * id. The price is kept as a plain decimal string next to its ISO currency code, the duration in
 * minutes.
 */
@Entity(
    tableName = "pricing_option",
    primaryKeys = ["pricing_option_id", "location_id"],
    foreignKeys = [ForeignKey(
        entity = PricingOptionCategory::class,
        parentColumns = ["category_id"],
        childColumns = ["f_category_id"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * Because of the foreign key, an option may only be stored once its category row exists, which is
 * why BookingRepository stores categories first. The composite key lets the same option id be
 * cached once per location.
 */
class CachedPricingOption(
    @ColumnInfo(name = "pricing_option_id")
    val pricingOptionId: Long,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "price")
    val price: String,
    @ColumnInfo(name = "currency")
    val currency: String,
    @ColumnInfo(name = "duration")
    val duration: Int,
    @ColumnInfo(name = "f_category_id")
    val categoryId: Long,
    @ColumnInfo(name = "bookable_online")
    val isBookableOnline: Boolean
) : BaseCacheModel()
