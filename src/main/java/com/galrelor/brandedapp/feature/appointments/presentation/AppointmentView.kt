/*
 * The parcelable view model of an appointment. staff and pricingOptionId are derived from the
 * first booked item rather than stored, so an empty items list gives null for both. Parceling
 * writes the fields in one fixed order, and createFromParcel must read them in that same order.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.os.Parcel
import android.os.Parcelable
import com.galrelor.brandedapp.section.model.PricingOption
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * An appointment as shown on a card or the detail screen. Its staff is the staff of the first
 * booked service, which is the one rebooked when the appointment holds a single service.
 */
data class AppointmentView(
    override val id: Long,
    val startDateTime: OffsetDateTime,
    val dateString: String,
    override val location: LocationDetails,
    val price: String?,
    val total: String,
    val items: List<AppointmentItem2>,
    val isBottomPaddingVisible: Boolean,
    val isConfirmable: Boolean,
    val hideStaff: Boolean = false,
    val packageName: String? = null
) : AppointmentItem, PricingOption, Parcelable {

    override val staff: RebookStatusDetails?
        get() = items.firstOrNull()?.staff

    /**
     * The pricing option used for rebooking is the id of the first item. For example, items [A(id
     * 7), B(id 9)] give 7.
     */
    override val pricingOptionId: Long?
        get() = items.firstOrNull()?.id

    /**
     * The start time alone, e.g. "3:30 PM".
     */
    val time: String
        get() = startDateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // The start time and the location travel as Serializable objects, so the types of both
        // must stay Serializable.
        parcel.writeSerializable(startDateTime)
        parcel.writeString(dateString)
        parcel.writeSerializable(location)
        // price may be null and is written as a null string. total is non-null and reads back
        // through orEmpty.
        parcel.writeString(price)
        parcel.writeString(total)
        // The items are copied into an ArrayList because the read side casts the deserialized
        // object to ArrayList. A List of any other runtime class would fail that cast.
        parcel.writeSerializable(ArrayList(items))
        parcel.writeInt(if (isBottomPaddingVisible) 1 else 0)
        parcel.writeInt(if (isConfirmable) 1 else 0)
        parcel.writeInt(if (hideStaff) 1 else 0)
        parcel.writeString(packageName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppointmentView> {
        /**
         * Java serialization does not keep the element type, so the cast to
         * ArrayList<AppointmentItem2> cannot be checked when it runs.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AppointmentView = AppointmentView(
            id = parcel.readLong(),
            startDateTime = parcel.readSerializable() as OffsetDateTime,
            dateString = parcel.readString().orEmpty(),
            location = parcel.readSerializable() as LocationDetails,
            price = parcel.readString(),
            total = parcel.readString().orEmpty(),
            items = parcel.readSerializable() as ArrayList<AppointmentItem2>,
            isBottomPaddingVisible = parcel.readInt() == 1,
            isConfirmable = parcel.readInt() == 1,
            hideStaff = parcel.readInt() == 1,
            packageName = parcel.readString()
        )

        override fun newArray(size: Int): Array<AppointmentView?> = arrayOfNulls(size)
    }
}
