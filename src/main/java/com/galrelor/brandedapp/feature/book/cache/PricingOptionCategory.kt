package com.galrelor.brandedapp.feature.book.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * A pricing option category cached in the pricing_option_category table, keyed by its id together
 * with the location id.
 */
@Entity(
    tableName = "pricing_option_category",
    primaryKeys = ["category_id", "location_id"],
    // Unique on its own too, so the pricing options' foreign key to category_id has a unique parent
    indices = [Index(value = ["category_id"], unique = true)]
)
class PricingOptionCategory(
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "category_name")
    val categoryName: String
) : BaseCacheModel()
