// Stand-in for the booking backend's appointment endpoints, which cannot be had here; part of the
// stand-in server in StubServer.kt. A customer's appointments are kept in the store under
// "appointments", keyed by customer id, with their start given in hours from the current hour so
// upcoming ones stay upcoming. Services and staff are read from the store's "treatments" and
// "employees" (see Staff.kt); a service missing from the treatments is one no longer offered. Every
// answer is computed from the request, the customer token and the store.
package stubs.server

import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.temporal.ChronoUnit
import stubs.server.StubServer.Companion.list
import stubs.server.StubServer.Companion.map
import stubs.server.StubServer.Companion.number
import stubs.server.StubServer.Request
import stubs.server.StubServer.Response

private val bodies = Moshi.Builder().build().adapter(Any::class.java)

private const val BOOKED = 2
private const val CONFIRMED = 3
private const val CANCELLED = 6
private const val NO_SHOW = 7
private val statusNames = mapOf(1 to "Incomplete", BOOKED to "Booked", CONFIRMED to "Confirmed", 4 to "Checked in",
    5 to "Paid", CANCELLED to "Cancelled", NO_SHOW to "No show", 8 to "Service completed", 9 to "Checked out")


/** `GET v4.1/customer/customer/{id}/appointments`: the token's own appointments, filtered, sorted and paged. */
fun StubServer.customerAppointments(r: Request, customerId: Int): Response {
    if (tokenCustomer(r) != customerId) return Response(403, mapOf("error" to "Not this customer's appointments"))
    val q = r.query
    var found = appointmentsOf(customerId).map { it to start(it) }
    if (q["OnlyActive"] == "true") found = found.filter { number(it.first["Status"]) != CANCELLED }
    q["EndDateTimeAfter"]?.let { after -> found = found.filter { end(it.first, it.second).isAfter(OffsetDateTime.parse(after)) } }
    q["EndDateTimeBefore"]?.let { before -> found = found.filter { end(it.first, it.second).isBefore(OffsetDateTime.parse(before)) } }
    if (q["SortBy"] == "EndDateTime") {
        found = found.sortedBy { end(it.first, it.second) }
        if (q["SortDirection"] == "1") found = found.reversed()
    }
    val page = if (q["UsePaging"] == "true") {
        val size = q["PageSize"]?.toInt() ?: 20
        found.drop(((q["PageNumber"]?.toInt() ?: 1) - 1) * size).take(size)
    } else found
    return Response(200, apiSuccess("Appointments" to page.map { appointmentJson(it.first) }, "TotalResults" to found.size))
}

/** `GET v4.1/customer/appointment/{id}`. */
fun StubServer.customerAppointment(r: Request, id: Long): Response {
    val appointment = ownAppointment(r, id) ?: return unknownAppointment(id)
    return Response(200, apiSuccess("Appointment" to appointmentJson(appointment)))
}

/** `GET v4.1/customer/appointment/{id}/cancellation_info`: late within the seed's cancellation window. */
fun StubServer.cancellationInfo(r: Request, id: Long): Response {
    val appointment = ownAppointment(r, id) ?: return unknownAppointment(id)
    val lateWithin = number(map(store["cancellationPolicy"])["lateCancelHours"]).toLong()
    return Response(200, apiSuccess(
        "IsAlreadyCancelled" to (number(appointment["Status"]) == CANCELLED),
        "IsLateCancel" to start(appointment).isBefore(OffsetDateTime.now(ZoneOffset.UTC).plusHours(lateWithin))
    ))
}

/** `POST v4.1/customer/appointment/confirm` with `{ID}`: a booked appointment becomes confirmed, until two hours after its start. */
fun StubServer.confirmAppointment(r: Request): Response {
    val id = requestedId(r)
    val appointment = ownAppointment(r, id) ?: return unknownAppointment(id)
    if (number(appointment["Status"]) != BOOKED || !start(appointment).plusHours(2).isAfter(OffsetDateTime.now(ZoneOffset.UTC))) {
        return Response(200, apiError(2102, "This appointment cannot be confirmed"))
    }
    appointment["Status"] = CONFIRMED
    return Response(200, apiSuccess("Appointment" to appointmentJson(appointment)))
}

/** `POST v4.1/customer/appointment/cancel` with `{ID}`: refused once cancelled or started. */
fun StubServer.cancelAppointment(r: Request): Response {
    val id = requestedId(r)
    val appointment = ownAppointment(r, id) ?: return unknownAppointment(id)
    if (number(appointment["Status"]) == CANCELLED || !start(appointment).isAfter(OffsetDateTime.now(ZoneOffset.UTC))) {
        return Response(200, apiError(2103, "This appointment cannot be cancelled"))
    }
    appointment["Status"] = CANCELLED
    return Response(200, apiSuccess())
}

private fun StubServer.appointmentJson(a: Map<String, Any?>): Map<String, Any?> {
    val status = number(a["Status"])
    var from = start(a)
    val treatments = list(a["Treatments"]).map { map(it) }.map { t ->
        val begins = from
        from = from.plusMinutes(number(t["Minutes"]).toLong())
        mapOf(
            "ID" to t["ID"], "AppointmentID" to a["ID"],
            "StartDateTimeOffset" to begins.toString(), "EndDateTimeOffset" to from.toString(),
            "EmployeeWasRequested" to t["EmployeeWasRequested"], "GenderPreferenceFemale" to t["GenderPreferenceFemale"],
            "Treatment" to treatmentJson(t), "Employee" to t["EmployeeID"]?.let { employeeJson(number(it)) }, "Employee2" to null
        )
    }
    return mapOf(
        "ID" to a["ID"], "LocationID" to a["LocationID"], "Confirmable" to (status == BOOKED),
        "FinalTotal" to a["FinalTotal"], "IsCancelled" to (status == CANCELLED), "IsNoShow" to (status == NO_SHOW),
        "Status" to mapOf("ID" to status, "Name" to statusNames[status]),
        "StartDateTimeOffset" to start(a).toString(), "EndDateTimeOffset" to end(a, start(a)).toString(),
        "AppointmentTreatments" to treatments
    )
}

/** The service as offered now; one no longer in the store keeps its booked name and is gone. */
private fun StubServer.treatmentJson(t: Map<String, Any?>): Map<String, Any?> {
    val offered = list(store["treatments"]).map { map(it) }.firstOrNull { number(it["ID"]) == number(t["TreatmentID"]) }
    return offered?.let { treatmentBody(it, withStaff = false) }
        ?: mapOf("ID" to t["TreatmentID"], "Name" to t["Name"], "IsActive" to false, "IsDeleted" to true, "AllowCustomersToBookOnline" to false)
}

private fun StubServer.employeeJson(id: Int): Map<String, Any?> =
    employeeBody(list(store["employees"]).map { map(it) }.first { number(it["ID"]) == id })

private fun start(a: Map<String, Any?>): OffsetDateTime =
    OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS).plusHours(number(a["StartsInHours"]).toLong())

private fun end(a: Map<String, Any?>, start: OffsetDateTime): OffsetDateTime =
    start.plusMinutes(list(a["Treatments"]).sumOf { number(map(it)["Minutes"]) }.toLong())

@Suppress("UNCHECKED_CAST")
private fun StubServer.appointmentsOf(customerId: Int): List<MutableMap<String, Any?>> =
    ((store["appointments"] as Map<String, Any?>?)?.get(customerId.toString()) as List<MutableMap<String, Any?>>?).orEmpty()

private fun StubServer.ownAppointment(r: Request, id: Long): MutableMap<String, Any?>? =
    tokenCustomer(r)?.let { customer -> appointmentsOf(customer).firstOrNull { number(it["ID"]).toLong() == id } }

/** The customer id the bearer token was issued for; null for a client token. */
private fun tokenCustomer(r: Request): Int? {
    val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
    val payload = token.split('.').getOrNull(1)?.decodeBase64()?.utf8() ?: return null
    return (map(bodies.fromJson(payload))["customer_id"] as String?)?.toIntOrNull()
}

private fun requestedId(r: Request): Long = (map(bodies.fromJson(r.body))["ID"] as Number).toLong()

private fun StubServer.unknownAppointment(id: Long) = Response(200, apiError(2101, "No appointment $id"))
