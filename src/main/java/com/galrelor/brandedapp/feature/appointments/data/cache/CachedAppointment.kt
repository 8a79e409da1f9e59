/*
 * Room entity for one appointment, keyed by appointment id and location id.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached appointment row; the total is kept as a plain decimal string with its currency code, the
 * start and end as ISO offset strings and the status as a [CachedAppointmentStatus] id.
 */
@Entity(
    tableName = "appointments",
    primaryKeys = ["appointment_id", "location_id"],
    indices = [Index(value = ["appointment_id"], unique = true)]
)
/**
 * The unique index on appointment_id alone means one appointment id can be stored under only one
 * location; a second row with the same id and another location conflicts on it. It also lets
 * AppointmentPricingOption use appointment_id as a foreign key parent, which SQLite allows only
 * for a primary key or a unique index.
 */
data class CachedAppointment @JvmOverloads constructor(
    @ColumnInfo(name = "appointment_id") val appointmentId: Long,
    @ColumnInfo(name = "total_price") val totalPrice: String,
    @ColumnInfo(name = "total_currency_code") val totalCurrencyCode: String,
    @ColumnInfo(name = "start_date_time") val startDateTime: String,
    @ColumnInfo(name = "end_date_time") val endDateTime: String,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "confirmable") val confirmable: Boolean,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
