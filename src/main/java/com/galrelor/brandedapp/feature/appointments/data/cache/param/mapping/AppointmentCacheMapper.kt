/*
 * Turns domain appointment query parameters and sort fields into the strings and numbers that the
 * appointments cache query builder uses.
 */
package com.galrelor.brandedapp.feature.appointments.data.cache.param.mapping

import com.galrelor.brandedapp.feature.appointments.data.cache.param.GetAppointmentsCacheParam
import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import org.threeten.bp.format.DateTimeFormatter

/**
 * Column name that the sort expression below refers to.
 */
private const val END_DATETIME_SQL_CODE = "end_date_time"

/**
 * Offset is derived from a zero-based page, e.g. page 2 with page size 20 skips 40 rows.
 */
fun GetAppointmentsParam.toCache() = GetAppointmentsCacheParam(
        onlyActive,
        fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
        beforeFromEndDate,
        sortBy.map { (sortField, orderAsc) -> sortField.toCache(orderAsc) },
        page * pageSize,
        pageSize)

/**
 * The when is an expression, so adding an AppointmentSortField constant will not compile until it
 * is mapped here.
 */
fun AppointmentSortField.toCache(orderAsc: Boolean): Pair<String, Boolean> =
        when (this) {
            // Wrapping the column in datetime() makes the sort compare normalised times rather
            // than raw text, so values written with different offsets still order correctly.
            AppointmentSortField.DATE -> "datetime($END_DATETIME_SQL_CODE)" to orderAsc
        }
