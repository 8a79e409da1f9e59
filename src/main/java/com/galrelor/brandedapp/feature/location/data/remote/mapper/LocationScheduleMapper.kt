/*
 * Maps every day schedule to hours of operation; a null array gives an empty list, and a malformed
 * day throws.
 */
package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.location.domain.HourOfOperationEntity

fun LocationSchedule.domain(): List<HourOfOperationEntity> = locationDaySchedules
    ?.map { it.domain() } ?: emptyList()
