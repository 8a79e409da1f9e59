package com.galrelor.brandedapp.feature.splash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached menu item type flags, one row per location.
 */
@Entity(tableName = "menu_item_type")
data class CachedMenuItemType @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "location_id") val locationId: Long,
    @get:JvmName("isServices") @ColumnInfo(name = "services") val services: Boolean,
    @get:JvmName("isProducts") @ColumnInfo(name = "products") val products: Boolean,
    @get:JvmName("isSeries") @ColumnInfo(name = "series") val series: Boolean,
    @get:JvmName("isGiftCertificates") @ColumnInfo(name = "gift_certificates") val giftCertificates: Boolean,
    @get:JvmName("isContracts") @ColumnInfo(name = "contracts") val contracts: Boolean,
    @get:JvmName("isPackages") @ColumnInfo(name = "packages") val packages: Boolean,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
