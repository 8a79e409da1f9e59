// Stand-in for the backend's employees, treatments and treatment categories endpoints, part of the
// stand-in server in StubServer.kt. Every answer is computed from the request and the seed's
// "employees", "treatments" and "treatmentCategories".
package stubs.server

import com.squareup.moshi.Moshi
import stubs.server.StubServer.Companion.list
import stubs.server.StubServer.Companion.map
import stubs.server.StubServer.Companion.number

private val bodies = Moshi.Builder().build().adapter(Any::class.java)

private fun StubServer.Request.json(): Map<String, Any?> = map(bodies.fromJson(body.ifEmpty { "{}" }))

private fun StubServer.employees() = list(store["employees"]).map { map(it) }

/** An employee as the app reads it: the seed's fields with the gender as an id and name and the photo under this server. */
internal fun StubServer.employeeBody(employee: Map<String, Any?>) = employee - "IsActive" + mapOf(
    "Gender" to (employee["Gender"] as Number?)?.let { mapOf("ID" to it, "Name" to if (number(it) == 1) "Male" else "Female") },
    "Photo" to (employee["Photo"] as String?)?.let { url + it }
)

/** `GET photos/…`: the placeholder picture for a photo path the seed gives an employee, 404 for any other. */
fun StubServer.staffPhoto(path: String): StubServer.Response =
    if (employees().any { it["Photo"] == path }) StubServer.Response(200, photo.readBytes())
    else StubServer.Response(404, null)

/** Sorts by the request's SortBy list (SortDirection 0 ascending) on the given fields, then by id. */
private fun sorted(items: List<Map<String, Any?>>, sortBy: Any?, fields: Map<String, (Map<String, Any?>) -> Comparable<*>?>): List<Map<String, Any?>> {
    var comparator: Comparator<Map<String, Any?>> = compareBy { 0 }
    (sortBy as List<*>?).orEmpty().map { map(it) }.forEach { sort ->
        val field = fields.entries.firstOrNull { it.key.equals(sort["SortBy"] as String?, ignoreCase = true) }?.value ?: return@forEach
        val next: Comparator<Map<String, Any?>> = compareBy(field)
        comparator = comparator.then(if ((sort["SortDirection"] as Number?)?.toInt() == 1) next.reversed() else next)
    }
    return items.sortedWith(comparator.thenBy { number(it["ID"]) })
}

/** The page the request asks for: PageNumber is 1-based, a PageSize of 0 counts only. */
private fun <T> page(items: List<T>, body: Map<String, Any?>): List<T> {
    if (body["UsePaging"] != true) return items
    val size = (body["PageSize"] as Number?)?.toInt() ?: 0
    val number = (body["PageNumber"] as Number?)?.toInt() ?: 1
    return items.drop((number - 1) * size).take(size)
}

/** POST v4.1/customer/employees: the staff matching the request's filters, sorted and paged. */
fun StubServer.findEmployees(r: StubServer.Request): StubServer.Response {
    val body = r.json()
    val treatment = (body["TreatmentID"] as Number?)?.let { id -> list(store["treatments"] ?: emptyList<Any>()).map { map(it) }.firstOrNull { number(it["ID"]) == number(id) } }
    val matching = employees().filter { employee ->
        (body["LocationID"] == null || number(body["LocationID"]) == number(employee["LocationID"])) &&
            (body["IgnoreFreelancers"] != true || number(employee["Type"]) == 1) &&
            (body["OnlyIncludeActiveEmployees"] != true || employee["IsActive"] == true) &&
            (body["TreatmentID"] == null || treatment != null && map(treatment["Staff"]).containsKey(number(employee["ID"]).toString()))
    }
    val results = sorted(matching, body["SortBy"], mapOf(
        "Id" to { e -> number(e["ID"]) }, "FirstName" to { e -> e["FirstName"] as String? }, "LastName" to { e -> e["LastName"] as String? }
    ))
    // Unlike the treatments, a PageSize of 0 sets no page limit: the rebook check (GetRebookStatus) reads every match.
    val answered = if ((body["PageSize"] as Number?)?.toInt() == 0) results else page(results, body)
    return StubServer.Response(200, apiSuccess("Results" to answered.map { employeeBody(it) }, "TotalResultsCount" to matching.size))
}

/** GET v4.1/customer/employee/{id}: the employee, or 404. */
fun StubServer.getEmployee(id: Int): StubServer.Response {
    val employee = employees().firstOrNull { number(it["ID"]) == id }
        ?: return StubServer.Response(404, mapOf("error" to "Unknown employee $id"))
    return StubServer.Response(200, employeeBody(employee))
}

private fun StubServer.treatments() = list(store["treatments"]).map { map(it) }
private fun StubServer.category(id: Any?) = list(store["treatmentCategories"]).map { map(it) }.first { number(it["ID"]) == number(id) }

/** A treatment as the app reads it: its category, price in the location's currency and each staff member's own price. */
internal fun StubServer.treatmentBody(treatment: Map<String, Any?>, withStaff: Boolean): Map<String, Any?> {
    val currency = list(store["locations"]).map { map(it) }.first { number(it["LocationId"]) == number(treatment["LocationID"]) }["Currency"]
    return mapOf(
        "ID" to treatment["ID"], "Name" to treatment["Name"], "Description" to treatment["Description"],
        "AllowCustomersToBookOnline" to treatment["AllowCustomersToBookOnline"], "IsActive" to true, "IsDeleted" to false,
        "Category" to category(treatment["CategoryID"]), "SubCategory" to null, "DoesNotRequireStaff" to false,
        "Price" to mapOf("Amount" to treatment["Price"], "CurrencyCode" to currency), "TotalDuration" to treatment["TotalDuration"],
        "EmployeeTreatments" to if (!withStaff) null else map(treatment["Staff"]).map { (employeeId, price) ->
            mapOf("EmployeeID" to employeeId.toInt(), "RequestedPrice" to price,
                "TreatmentDuration" to treatment["TotalDuration"], "TotalDuration" to treatment["TotalDuration"])
        }
    )
}

/**
 * POST v4.1/customer/treatments: the location's treatments narrowed by the request's staff member
 * and category, sorted and paged. The seed holds no rooms, brands, sub-categories or classes, so
 * asking for one of those matches nothing.
 */
fun StubServer.findTreatments(r: StubServer.Request): StubServer.Response {
    val body = r.json()
    fun id(key: String) = (body[key] as Number?)?.toInt()
    val matching = treatments().filter { treatment ->
        number(treatment["LocationID"]) == id("LocationID") &&
            (id("EmployeeID") == null || map(treatment["Staff"]).containsKey(id("EmployeeID").toString())) &&
            (id("CategoryID") == null || number(treatment["CategoryID"]) == id("CategoryID")) &&
            listOf("RoomID", "BrandID", "SubCategoryID").all { body[it] == null } && body["OnlyClassesAndWorkshops"] != true
    }
    val results = sorted(matching, body["SortBy"], mapOf(
        "ID" to { t -> number(t["ID"]) }, "Name" to { t -> t["Name"] as String? },
        "CategoryName" to { t -> category(t["CategoryID"])["Name"] as String? }
    ))
    val withStaff = body["SkipLoadingRoomsAndEmployees"] != true && body["IncludeEmployeeTreatment"] != false
    return StubServer.Response(200, apiSuccess("Treatments" to page(results, body).map { treatmentBody(it, withStaff) }, "TotalResultsCount" to matching.size))
}

/** GET v4.1/customer/treatment_categories: the categories of the location's treatments. */
fun StubServer.treatmentCategories(r: StubServer.Request): StubServer.Response {
    val locationId = r.query["location_id"]?.toIntOrNull()
    val ids = treatments().filter { number(it["LocationID"]) == locationId }.map { number(it["CategoryID"]) }.toSet()
    return StubServer.Response(200, apiSuccess("LookupOptions" to ids.sorted().map { category(it) }))
}
