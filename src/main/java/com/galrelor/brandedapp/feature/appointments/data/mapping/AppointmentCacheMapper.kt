/*
 * Flattens appointment domain objects into cache rows. Prices become a plain decimal string plus
 * an ISO currency code. Date-times become ISO offset strings. Status and gender preference become
 * numeric ids through the cached enums. AppointmentDomainMapper parses these same formats back, so
 * a format change here has to be matched there.
 */
package com.galrelor.brandedapp.feature.appointments.data.mapping

import com.galrelor.brandedapp.feature.appointments.data.cache.AppointmentPricingOption
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointment
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentGenderPreference
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentStatus
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentStatus2
import com.galrelor.brandedapp.feature.appointments.model.GenderPreference
import org.threeten.bp.format.DateTimeFormatter

/**
 * toPlainString avoids exponent notation, so a price of 1E+2 is stored as "100" and BigDecimal can
 * parse it back. The location is reduced to its id, and the status is stored as its number, for
 * example BOOKED becomes 2.
 */
fun AppointmentEntity.toCache() =
    CachedAppointment(
        appointmentId = id,
        totalPrice = finalTotal.price.toPlainString(),
        totalCurrencyCode = finalTotal.currency.currencyCode,
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        status = status.toCache().id,
        locationId = location.id,
        confirmable = confirmable
    )

/**
 * Any domain status not named above is stored as UNKNOWN, id 0, and later reads back as
 * AppointmentStatus2.UNKNOWN.
 */
fun AppointmentStatus2.toCache() = when (this) {
    AppointmentStatus2.INCOMPLETE -> CachedAppointmentStatus.INCOMPLETE
    AppointmentStatus2.BOOKED -> CachedAppointmentStatus.BOOKED
    AppointmentStatus2.CONFIRMED -> CachedAppointmentStatus.CONFIRMED
    AppointmentStatus2.GUEST_CHECKED_IN -> CachedAppointmentStatus.GUEST_CHECKED_IN
    AppointmentStatus2.PAID_COMPLETE -> CachedAppointmentStatus.PAID_COMPLETE
    AppointmentStatus2.CANCELLED -> CachedAppointmentStatus.CANCELLED
    AppointmentStatus2.NO_SHOW -> CachedAppointmentStatus.NO_SHOW
    AppointmentStatus2.SERVICE_COMPLETED -> CachedAppointmentStatus.SERVICE_COMPLETED
    AppointmentStatus2.GUEST_CHECKED_OUT -> CachedAppointmentStatus.GUEST_CHECKED_OUT
    else -> CachedAppointmentStatus.UNKNOWN
}

/**
 * The caller supplies the location and the timestamp, and JoinAppointmentPricingOption reports it as its own. Staff
 * ids are null when no primary or secondary staff member is set.
 */
fun AppointmentPricingOptionEntity.toCache(locationId: Long, timestamp: Long) =
    AppointmentPricingOption(
        appointmentPricingOptionId = id,
        appointmentId = appointmentId,
        pricingOptionId = pricingOptionId,
        name = name,
        description = description,
        isBookable = isBookable,
        isStaffRequired = isStaffRequired,
        startDateTime = startDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        endDateTime = endDateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        locationId = locationId,
        primaryStaffId = primaryStaff?.id,
        secondaryStaffId = secondaryStaff?.id,
        genderPreference = genderPreference.toCache().id,
        timestamp = timestamp
    )

/**
 * There is no else branch, so this expression must cover every GenderPreference case, and a new
 * case will not compile until it is mapped. For example, FEMALE is stored as id 3 and STAFF_MEMBER
 * as id 0.
 */
fun GenderPreference.toCache() = when(this) {
    GenderPreference.ANY -> CachedAppointmentGenderPreference.ANY
    GenderPreference.FEMALE -> CachedAppointmentGenderPreference.ANY_FEMALE
    GenderPreference.MALE -> CachedAppointmentGenderPreference.ANY_MALE
    GenderPreference.STAFF_MEMBER -> CachedAppointmentGenderPreference.SPECIFIC
}
