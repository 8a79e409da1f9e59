package com.galrelor.brandedapp.feature.book.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * A pricing option category cached in the pricing_option_category table, keyed by its id together
 * with the location id.
 */
@Entity(tableName = "pricing_option_category", primaryKeys = ["category_id", "location_id"])
class PricingOptionCategory(
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "category_name")
    val categoryName: String
) : BaseCacheModel()
