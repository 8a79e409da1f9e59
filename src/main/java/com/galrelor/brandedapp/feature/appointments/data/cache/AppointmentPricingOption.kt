/*
 * Room entity whose key is the pair of option id and location id, while appointment_id only links
 * the row to its parent appointment. The index on that column lets SQLite find an appointment's
 * children without scanning the table, which the cascading delete relies on.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached pricing option of an appointment; staff ids are null when no primary or secondary staff
 * member is set, and the gender preference is a [CachedAppointmentGenderPreference] id. Rows go
 * with their appointment when it is deleted.
 */
@Entity(
    tableName = "appointments_pricing_option",
    primaryKeys = ["appointment_pricing_option_id", "location_id"],
    foreignKeys = [ForeignKey(
        entity = CachedAppointment::class,
        parentColumns = ["appointment_id"],
        childColumns = ["appointment_id"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("appointment_id")]
)
data class AppointmentPricingOption @JvmOverloads constructor(
    @ColumnInfo(name = "appointment_pricing_option_id") val appointmentPricingOptionId: Long,
    @ColumnInfo(name = "appointment_id") val appointmentId: Long,
    @ColumnInfo(name = "pricing_option_id") val pricingOptionId: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "is_bookable") val isBookable: Boolean,
    @ColumnInfo(name = "is_staff_required") val isStaffRequired: Boolean,
    @ColumnInfo(name = "start_date_time") val startDateTime: String,
    @ColumnInfo(name = "end_date_time") val endDateTime: String,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "primary_staff_id") val primaryStaffId: Long?,
    @ColumnInfo(name = "secondary_staff_id") val secondaryStaffId: Long?,
    @ColumnInfo(name = "gender_preference") val genderPreference: Long,
    @ColumnInfo(name = "timestamp") override var timestamp: Long = System.currentTimeMillis()
) : BaseCacheModel(timestamp)
