/*
 * A parcelable rebook entry. writeToParcel and createFromParcel must handle the fields in the same
 * order, because a Parcel is read back strictly in the sequence it was written.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * A past appointment offered for booking again, reduced to its first service; isLastcallOnly hides
 * the staff when the location does not let customers choose staff.
 */
data class AppointmentGroup(
    override val id: Long,
    override val pricingOptionId: Long,
    val name: String,
    override val location: LocationDetails,
    override val staff: RebookStatusDetails?,
    val isLastcallOnly: Boolean
) : AppointmentItem, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(pricingOptionId)
        // A null name cannot occur for the non-null property, and createFromParcel turns a null
        // read into an empty string anyway.
        parcel.writeString(name)
        parcel.writeSerializable(location)
        // Staff may be null. Parcel writes a null Serializable that reads back as null, which
        // matches the nullable cast.
        parcel.writeSerializable(staff)
        // The Boolean travels as an int, with 1 for true; any other value reads back as false.
        parcel.writeInt(if (isLastcallOnly) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppointmentGroup> {
        override fun createFromParcel(parcel: Parcel): AppointmentGroup = AppointmentGroup(
            id = parcel.readLong(),
            pricingOptionId = parcel.readLong(),
            name = parcel.readString().orEmpty(),
            location = parcel.readSerializable() as LocationDetails,
            staff = parcel.readSerializable() as RebookStatusDetails?,
            isLastcallOnly = parcel.readInt() == 1
        )

        override fun newArray(size: Int): Array<AppointmentGroup?> = arrayOfNulls(size)
    }
}
