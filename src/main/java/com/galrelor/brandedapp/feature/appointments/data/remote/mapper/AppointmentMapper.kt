package com.galrelor.brandedapp.feature.appointments.data.remote.mapper

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import org.threeten.bp.OffsetDateTime
import java.math.BigDecimal
import java.util.Currency

/**
 * Throws if the price has no currency code or no amount.
 */
fun Appointment.toDomain(location: LocationEntity): AppointmentEntity {
    val price = this.price
    // The currency check runs before the amount check, so a price missing both reports the
    // currency error.
    if (price == null || price.currency == null) {
        throw IllegalStateException("No suitable CurrencyCode found")
    }
    val priceDouble = price.price ?: throw IllegalStateException("No suitable Price found")
    return AppointmentEntity(
        id = id,
        price = PriceEntity(
            BigDecimal.valueOf(priceDouble),
            Currency.getInstance(requireNotNull(price.currency))
        ),
        location = location,
        status = toDomain(status),
        startsAt = OffsetDateTime.parse(StartDateTimeOffset ?: ""),
        endsAt = OffsetDateTime.parse(EndDateTimeOffset ?: ""),
        treatments = treatments?.map {
            it.toDomain()
        } ?: emptyList(),
        confirmable = confirmable ?: false
    )
}
