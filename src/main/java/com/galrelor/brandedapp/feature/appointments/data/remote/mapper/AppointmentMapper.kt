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
    val price = this.finalTotal
    // Both a price object and its currency code are required. An unrecognized code also fails,
    // because Currency.getInstance throws for it.
    if (price == null || price.currencyCode == null) {
        throw IllegalStateException("No suitable CurrencyCode found")
    }
    // A missing start or end timestamp falls back to an empty string, which OffsetDateTime.parse
    // rejects with an exception, so both timestamps are effectively required as well.
    val priceDouble = price.amount ?: throw IllegalStateException("No suitable Price found")
    return AppointmentEntity(
        id = id,
        finalTotal = PriceEntity(
            BigDecimal.valueOf(priceDouble),
            Currency.getInstance(requireNotNull(price.currencyCode))
        ),
        location = location,
        status = toDomain(status),
        startDateTime = OffsetDateTime.parse(startDateTimeOffset ?: ""),
        endDateTime = OffsetDateTime.parse(endDateTimeOffset ?: ""),
        appointmentPricingOptions = appointmentTreatments?.map {
            // A null treatment list becomes an empty list, and a null confirmable flag becomes
            // false.
            it.toDomain()
        } ?: emptyList(),
        confirmable = confirmable ?: false
    )
}
