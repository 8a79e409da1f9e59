package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonClass

/**
 * One employee's own price and durations for a treatment; durations are in minutes.
 */
@JsonClass(generateAdapter = true)
class EmployeeTreatment(
    val employeeId: Int?,
    val requestedPrice: Double?,
    val treatmentDuration: Int?,
    val finishTimeDuration: Int?,
    val processingTimeDuration: Int?,
    val totalDuration: Double?
)
