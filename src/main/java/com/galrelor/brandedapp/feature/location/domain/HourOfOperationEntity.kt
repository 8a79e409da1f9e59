package com.galrelor.brandedapp.feature.location.domain

/**
 * openTime and closeTime are nullable, so a day may lack either time.
 */
data class HourOfOperationEntity(
    val dayOfWeek: i.c.a.c,
    val openTime: i.c.a.h_2?,
    val closeTime: i.c.a.h_2?
)
