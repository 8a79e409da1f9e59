/*
 * Fills an appointment card view from an AppointmentView: a date label, the time, the tinted
 * location, then either the package name or the booked services with their staff. bindCard drives
 * everything and sends each service row through bindServiceItem. In compact mode it uses two fixed
 * slots plus a "more services" count. With showAllServices it inflates one row per item through
 * addStaffItem. toRelativeFormat builds the date label from Android DateUtils strings.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.e.date.DateUtils2
import com.galrelor.brandedapp.e.date.SystemZone
import com.galrelor.brandedapp.feature.common.graphics.applyTintFromAttribute
import com.galrelor.brandedapp.feature.common.graphics.setStaffPhoto
import com.galrelor.branded.bellusstudio.R
import org.threeten.bp.OffsetDateTime

object AppointmentCardBinder {
    /**
     * cardView must hold every view looked up here by ViewIds, and compact mode also needs the
     * service1 and service2 slots inside servicesAndStaff, since findViewById results are used
     * without null checks.
     */
    fun bindCard(cardView: ViewGroup, model: AppointmentView, hideLocation: Boolean = false, showAllServices: Boolean = false) {
        val context = cardView.context
        val inflater = LayoutInflater.from(context)

        // Date
        val date = cardView.findViewById<TextView>(ViewIds.date)
        // The all-services layout drops the date row, while compact cards show it.
        if (showAllServices) {
            date.isGone = true
        } else {
            date.isVisible = true
            date.text = model.startDateTime.toRelativeFormat(context)
        }

        // Time
        val time = cardView.findViewById<TextView>(ViewIds.time)
        time.text = model.time

        // Location
        val location = cardView.findViewById<TextView>(ViewIds.location)
        location.text = model.location.name
        // The location's compound drawables are tinted before the hide check, so the tint is set
        // even when the row is gone.
        val locationDrawable = location.compoundDrawables
        locationDrawable.applyTintFromAttribute(context, R.attr.secondaryTextColor)
        if (hideLocation) {
            location.isGone = true
        } else {
            location.isGone = false
        }

        // Services and staff
        val servicesAndStaff = cardView.findViewById<LinearLayout>(ViewIds.servicesAndStaff)
        // Package
        val packageName = model.packageName
        if (packageName != null) {
            val packageNameTextView = cardView.findViewById<TextView>(ViewIds.packageName)
            packageNameTextView.text = packageName
            // A package replaces the whole service list, and the "more items" row is hidden too,
            // since no items are counted.
            servicesAndStaff.isGone = true
            cardView.findViewById<LinearLayout>(ViewIds.packageContainer).isVisible = true
            cardView.findViewById<LinearLayout>(ViewIds.moreItemsContainer).isGone = true
        } else {
            // Services
            cardView.findViewById<LinearLayout>(ViewIds.packageContainer).isGone = true
            servicesAndStaff.isVisible = true
            // Compact mode keeps at most two items; for example 5 items give 2 shown and 3 hidden,
            // so the "more" row reads the plural for 3.
            val serviceItems = if (showAllServices) model.items else model.items.take(2)
            val totalServices = serviceItems.size
            if (!showAllServices) {
                val hiddenItemsCount = model.items.size - totalServices
                val moreItemsContainer = cardView.findViewById<LinearLayout>(ViewIds.moreItemsContainer)
                if (hiddenItemsCount > 0) {
                    moreItemsContainer.isVisible = true
                    cardView.findViewById<TextView>(ViewIds.moreItems).text = context.resources.getQuantityString(R.plurals.appointments_more_services, hiddenItemsCount, hiddenItemsCount)
                } else {
                    moreItemsContainer.isGone = true
                }
                val service1 = servicesAndStaff.findViewById<View>(ViewIds.service1)
                // The first slot gets a divider only when a second item follows it.
                bindServiceItem(service1, serviceItems.getOrNull(0), model.hideStaff, (serviceItems.size > 1))
                val service2 = servicesAndStaff.findViewById<View>(ViewIds.service2)
                // The second slot never has a divider; with fewer than two items getOrNull returns
                // null and bindServiceItem hides the slot.
                bindServiceItem(service2, serviceItems.getOrNull(1), model.hideStaff, false)
            } else {
                // Existing children are cleared first so rebinding does not stack rows; then each
                // item gets a divider except the last, so with 3 items indexes 0 and 1 get one.
                servicesAndStaff.removeAllViews()
                serviceItems.forEachIndexed { index, serviceItem ->
                    val hasDivider = index < totalServices - 1
                    addStaffItem(inflater, servicesAndStaff, serviceItem, model.hideStaff, hasDivider)
                }
            }
        }
    }
    private fun addStaffItem(inflater: LayoutInflater, container: ViewGroup, serviceItem: AppointmentItem2?, hideStaff: Boolean, hasDivider: Boolean) {
        // Inflating with attachToRoot false and then calling addView lets the row take the
        // container's layout params while it is added only once.
        val view = inflater.inflate(R.layout.card_appointment_staff_item, container, false)
        bindServiceItem(view, serviceItem, hideStaff, hasDivider)
        container.addView(view)
    }
    private fun bindServiceItem(view: View, serviceItem: AppointmentItem2?, hideStaff: Boolean, hasDivider: Boolean) {
        // A null item hides the whole row, which is how unused compact slots vanish.
        if (serviceItem == null) {
            view.isGone = true
            return
        }
        view.isVisible = true
        val context = view.context
        val divider = view.findViewById<View>(ViewIds.divider)
        divider.isVisible = hasDivider
        val serviceName = view.findViewById<TextView>(ViewIds.serviceName)
        serviceName.text = serviceItem.name
        val staffDetails = serviceItem.staff
        // With no staff, or when the model hides staff, both the name and the photo are removed
        // from layout.
        if (staffDetails == null || hideStaff) {
            view.findViewById<TextView>(ViewIds.staffName).isGone = true
            view.findViewById<ImageView>(ViewIds.staffPhoto).isGone = true
        } else {
            val photo = view.findViewById<ImageView>(ViewIds.staffPhoto)
            if (staffDetails.hidePhoto) {
                // isInvisible keeps the photo's space, so rows stay aligned, unlike the isGone
                // used when staff is hidden.
                photo.isInvisible = true
            }else {
                photo.isVisible = true
                photo.setStaffPhoto(staffDetails)
            }
            val name = view.findViewById<TextView>(ViewIds.staffName)
            name.isVisible = true
            // Placeholder staff kinds map to localized "any male", "any female" or "any staff"
            // labels, and only a StaffMember uses its own name.
            val staffName = when (staffDetails) {
                is RebookStatusDetails.MaleStaff -> {context.getString(R.string.appointments_any_male)}
                is RebookStatusDetails.FemaleStaff -> {context.getString(R.string.appointments_any_female)}
                is RebookStatusDetails.AnyStaff -> {context.getString(R.string.appointments_any_staff)}
                is RebookStatusDetails.StaffMember -> {staffDetails.name}
            }
            // The chosen name is wrapped in the appointments_with_staff format string.
            name.text = context.getString(R.string.appointments_with_staff, staffName)
        }
    }

    // today or tomorrow: relative day label and date, e.g. "Tomorrow, Jan 1"
    // otherwise: weekday and date, e.g. "Monday, Jan 1"
    fun OffsetDateTime.toRelativeFormat(context: Context): String {
        // DateUtils works on epoch millis and formats them in the device's time zone.
        val dateMillis = withOffsetSameInstant(SystemZone.getSystemZoneOffset()).toInstant().toEpochMilli()
        val relativeDateTime = DateUtils.getRelativeDateTimeString(
            context,
            dateMillis,
            DateUtils.DAY_IN_MILLIS,
            DateUtils.WEEK_IN_MILLIS,
            DateUtils.FORMAT_SHOW_TIME).toString()
        // This holds the abbreviated month and day with no year, for example "Jan 1", not a clock
        // time.
        val appointmentTime = DateUtils.formatDateTime(context, dateMillis, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR)
        val appointmentDate = DateUtils.formatDateTime(context, dateMillis, DateUtils.FORMAT_SHOW_WEEKDAY)
        // Only the first word of the relative string is kept, minus a trailing comma, so
        // "Tomorrow, 10:00 AM" yields "Tomorrow".
        val appointmentDateLabel = relativeDateTime.split(" ").firstOrNull()?.trimEnd(',') ?: appointmentDate
        val isToday = DateUtils2.isToday(this)
        val result = when {
            (DateUtils2.isTomorrow(this) || isToday) -> "$appointmentDateLabel, $appointmentTime"
            else -> "$appointmentDate, $appointmentTime"
        }
        return result
    }

}
