/*
 * Room entity for one staff member at one location, keyed by employee_id and location_id together.
 * It is a plain class, so equality and hashing are written out by hand. They compare every column,
 * including the timestamp inherited from BaseCacheModel, so two rows that differ only in when they
 * were cached are not equal.
 */
package com.galrelor.brandedapp.feature.staff.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * Cached row of the staff table, keyed by employee and location.
 */
@Entity(tableName = "staff", primaryKeys = ["employee_id", "location_id"])
class StaffEntity(
    @ColumnInfo(name = "employee_id") val employeeId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "type_id") val typeId: Long,
    @ColumnInfo(name = "photo_url") val photoUrl: String,
    @ColumnInfo(name = "profile_description") val profileDescription: String,
    @ColumnInfo(name = "rank") val rank: Int,
    @ColumnInfo(name = "gender_id") val genderId: Long
) : BaseCacheModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check means a subclass instance never
        // equals a StaffEntity.
        if (javaClass != other?.javaClass) return false

        other as StaffEntity

        return employeeId == other.employeeId && locationId == other.locationId &&
                firstName == other.firstName && lastName == other.lastName &&
                typeId == other.typeId && photoUrl == other.photoUrl &&
                profileDescription == other.profileDescription && rank == other.rank &&
                genderId == other.genderId && timestamp == other.timestamp
    }

    /**
     * Hashes exactly the fields that equals compares, so equal entities always share a hash. Each
     * step multiplies the running result by 31 and adds the next field.
     */
    override fun hashCode(): Int {
        var result = employeeId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + typeId.hashCode()
        result = 31 * result + photoUrl.hashCode()
        result = 31 * result + profileDescription.hashCode()
        // rank is already an Int, so it is added directly without hashCode().
        result = 31 * result + rank
        result = 31 * result + genderId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
