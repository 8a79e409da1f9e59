/*
 * Builds the query map for the customer appointments list call from the domain paging, filter and
 * sort param; the repository passes the map straight to the service.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param.filter

import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import org.threeten.bp.format.DateTimeFormatter

/**
 * The query parameters of the customer appointments call, in the API's key style: paging is
 * always on and one-based, the end-date filter names its side (EndDateTimeBefore for past,
 * EndDateTimeAfter for upcoming), and each sort pair becomes SortBy/SortDirection (0 ascending,
 * 1 descending), the first pair winning as a query parameter holds one value.
 */
fun GetAppointmentsParam.toRemote(): Map<String, Any> {
    // Example: page 0 with pageSize 20 yields PageNumber 1 and PageSize 20, and UsePaging is sent
    // on every call.
    val query = mutableMapOf<String, Any>(
        "UsePaging" to true,
        // The remote page index is one-based
        "PageNumber" to page + 1,
        "PageSize" to pageSize,
        "OnlyActive" to onlyActive
    )
    // The end date keeps its offset, formatted in ISO offset date-time form.
    val endDate = fromEndDate.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    if (beforeFromEndDate) {
        query["EndDateTimeBefore"] = endDate
    } else {
        query["EndDateTimeAfter"] = endDate
    }
    // An empty sortBy adds neither SortBy nor SortDirection, so the order is left to the server.
    sortBy.firstOrNull()?.let { (field, ascending) ->
        query["SortBy"] = field.toRemote()
        query["SortDirection"] = if (ascending) 0 else 1
    }
    return query
}

/**
 * DATE sorts by the appointment's end, as the cache does.
 */
fun AppointmentSortField.toRemote(): String = when (this) {
    // The when is an expression over the enum, so adding a sort field means mapping it here before
    // the code compiles.
    AppointmentSortField.DATE -> "EndDateTime"
}
