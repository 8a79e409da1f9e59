package com.galrelor.brandedapp.feature.appointments.data.mapping

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.appointments.data.cache.CachedAppointmentStatus
import com.galrelor.brandedapp.feature.appointments.data.cache.JoinAppointment
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentStatus2
import com.galrelor.brandedapp.feature.location.cache.mapper.domain
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal
import java.util.Currency

fun JoinAppointment.toDomain(): AppointmentEntity {
    // BigDecimal throws NumberFormatException on a bad price string, and Currency.getInstance
    // throws on an unknown code. An empty location list raises IllegalStateException through
    // error(). OffsetDateTime.parse fails on a string that is not in ISO offset format.
    return AppointmentEntity(
        id = appointment.appointmentId,
        finalTotal = PriceEntity(
            BigDecimal(appointment.totalPrice),
            Currency.getInstance(appointment.totalCurrencyCode)
        ),
        location = locations.firstOrNull()?.domain() ?:
            error("Non-null location expected for ${appointment.appointmentId}"),
        status = CachedAppointmentStatus.fromId(appointment.status).toDomain(),
        startDateTime = OffsetDateTime.parse(appointment.startDateTime),
        endDateTime = OffsetDateTime.parse(appointment.endDateTime),
        appointmentPricingOptions = pricingOptions.map { it.toDomain() },
        confirmable = appointment.confirmable
    )
}

/**
 * UNKNOWN is the only constant not listed above, so it alone reaches the else branch.
 */
fun CachedAppointmentStatus.toDomain() = when (this) {
    CachedAppointmentStatus.INCOMPLETE -> AppointmentStatus2.INCOMPLETE
    CachedAppointmentStatus.BOOKED -> AppointmentStatus2.BOOKED
    CachedAppointmentStatus.CONFIRMED -> AppointmentStatus2.CONFIRMED
    CachedAppointmentStatus.GUEST_CHECKED_IN -> AppointmentStatus2.GUEST_CHECKED_IN
    CachedAppointmentStatus.PAID_COMPLETE -> AppointmentStatus2.PAID_COMPLETE
    CachedAppointmentStatus.CANCELLED -> AppointmentStatus2.CANCELLED
    CachedAppointmentStatus.NO_SHOW -> AppointmentStatus2.NO_SHOW
    CachedAppointmentStatus.SERVICE_COMPLETED -> AppointmentStatus2.SERVICE_COMPLETED
    CachedAppointmentStatus.GUEST_CHECKED_OUT -> AppointmentStatus2.GUEST_CHECKED_OUT
    else -> AppointmentStatus2.UNKNOWN
}
