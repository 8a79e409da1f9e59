/*
 * Immutable appointment record holding its total price, location, status, time span, pricing
 * option entries and confirmable flag.
 */
package com.galrelor.brandedapp.feature.appointments.model

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import org.threeten.bp.OffsetDateTime

/**
 * Equality, hashCode and copy come from the data class and cover all eight properties.
 */
data class AppointmentEntity(
    val id: Long,
    val finalTotal: PriceEntity,
    val location: LocationEntity,
    val status: AppointmentStatus2,
    val startDateTime: OffsetDateTime,
    val endDateTime: OffsetDateTime,
    val appointmentPricingOptions: List<AppointmentPricingOptionEntity>,
    val confirmable: Boolean
)
