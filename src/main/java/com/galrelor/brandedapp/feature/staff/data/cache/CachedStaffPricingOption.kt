/*
 * Room entity for a pricing option that a staff member offers at one location. The key is the
 * pricing option and the location together, so one option can be cached once per location, and
 * staff_id is not part of the key. Each row must point at an existing PricingOptionCategory, and
 * deleting that category deletes its rows too. The index on f_category_id serves that foreign key.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel
import com.galrelor.brandedapp.feature.book.cache.PricingOptionCategory

/**
 * Cached pricing option one staff member offers; price is kept as a plain decimal string with its
 * currency code, duration in minutes.
 */
@Entity(
    tableName = "staff_pricing_option",
    primaryKeys = ["pricing_option_id", "location_id"],
    foreignKeys = [ForeignKey(
        entity = PricingOptionCategory::class,
        parentColumns = ["category_id"],
        childColumns = ["f_category_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("f_category_id")]
)
/**
 * JvmOverloads gives Java callers a constructor without a timestamp, which then defaults to the
 * creation time in milliseconds.
 */
data class CachedStaffPricingOption @JvmOverloads constructor(
    @ColumnInfo(name = "pricing_option_id") val pricingOptionId: Long,
    @ColumnInfo(name = "staff_id") val staffId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "price") val price: String,
    @ColumnInfo(name = "currency") val currency: String,
    @ColumnInfo(name = "duration") val duration: Int,
    @ColumnInfo(name = "f_category_id") val categoryId: Long,
    @ColumnInfo(name = "bookable_online") val isBookableOnline: Boolean,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
