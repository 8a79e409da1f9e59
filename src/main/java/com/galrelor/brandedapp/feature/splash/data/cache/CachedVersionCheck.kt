package com.galrelor.brandedapp.feature.splash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached version check, one row per app version; missing texts and URL are stored as empty
 * strings.
 */
@Entity(tableName = "version_check")
data class CachedVersionCheck @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "version") val version: String,
    @get:JvmName("isAllowUse") @ColumnInfo(name = "allow_use") val allowUse: Boolean,
    @get:JvmName("isUpdateAvailable") @ColumnInfo(name = "update_available") val updateAvailable: Boolean,
    @ColumnInfo(name = "store_url") val storeUrl: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "message") val message: String,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
