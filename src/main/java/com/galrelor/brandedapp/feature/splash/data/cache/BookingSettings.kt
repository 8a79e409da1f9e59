package com.galrelor.brandedapp.feature.splash.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached online booking settings, one row per location.
 */
@Entity(tableName = "booking_settings")
data class BookingSettings @JvmOverloads constructor(
    @PrimaryKey @ColumnInfo(name = "location_id") val locationId: Long,
    @get:JvmName("isSelectStaff") @ColumnInfo(name = "select_staff") val selectStaff: Boolean,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
