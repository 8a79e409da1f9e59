/*
 * Maps a stored appointment to its view model: a localized date, the location, a
 * currency-formatted total, and per-option items that are marked past once the appointment has
 * ended.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import java.text.NumberFormat
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

fun AppointmentEntity.toAppointmentPresentation(
    selectStaff: Boolean = true,
    isLast: Boolean = false,
    now: OffsetDateTime = OffsetDateTime.now(),
): AppointmentView {
    // Uses the default locale's short date-time style.
    val date = startDateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
    val location = location.toPresentation()
    // The formatter uses the default locale's layout but the appointment's own currency.
    val priceString = NumberFormat.getCurrencyInstance().apply {
        currency = finalTotal.currency
    }.format(finalTotal.price)
    // An end time exactly equal to now does not count as past yet.
    val bookingsItems = appointmentPricingOptions.toPresentation(endDateTime.isBefore(now))

    return AppointmentView(
        id = id,
        startDateTime = startDateTime,
        dateString = date,
        location = location,
        price = null,
        total = priceString,
        items = bookingsItems,
        isBottomPaddingVisible = !isLast,
        isConfirmable = confirmable && now.isBefore(startDateTime.plusHours(2)),
        hideStaff = !selectStaff
    )
}
