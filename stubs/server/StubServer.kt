// Stand-in for the salon group's booking backend and its OAuth token endpoints, which cannot be
// had here. A small HTTP server on loopback with an in-memory store seeded from seed.json beside
// this file; every answer is computed from the request and the store.
package stubs.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.encodeUtf8
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

class StubServer(
    seed: File = File(System.getProperty("stub.seed", "stubs/server/seed.json")),
    port: Int = 0
) {

    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String) {
        fun form(): Map<String, String> = parseQuery(body)
    }

    class Response(val code: Int, val body: Any?)

    private class Route(val method: String, val pattern: Regex, val handle: (Request, List<String>) -> Response)

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    val store: MutableMap<String, Any?> = json.fromJson(seed.readText()) as MutableMap<String, Any?>

    /** The one placeholder picture served for every staff photo the seed names. */
    internal val photo = File(seed.parentFile, "photo.png")

    /** Seconds an issued access token lives; tests shorten it to make the app refresh. */
    @Volatile var tokenLifetimeSeconds = 3600L

    /** Paths of the requests served so far, in order, with their method. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val accessTokens = java.util.concurrent.ConcurrentHashMap<String, Any>()
    private val refreshTokens = java.util.concurrent.ConcurrentHashMap<String, Int>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    private val routes = listOf(
        Route("GET", Regex("api/config")) { r, _ -> versionCheck(r) },
        Route("POST", Regex("v5/auth/connect/token")) { r, _ -> clientCredentialsToken(r) },
        Route("POST", Regex("v5/consumer/auth/connect/token")) { r, _ -> customerToken(r) },
        Route("POST", Regex("v4.1/customer/customer/account")) { r, _ -> createAccount(r) },
        Route("POST", Regex("v4.1/customer/forgot_password")) { r, _ -> forgotPassword(r) },
        Route("GET", Regex("v4.1/customer/customer/(\\d+)/appointments")) { r, m -> authorized(r) { customerAppointments(r, m[0].toInt()) } },
        Route("GET", Regex("v4.1/customer/appointment/(\\d+)")) { r, m -> authorized(r) { customerAppointment(r, m[0].toLong()) } },
        Route("GET", Regex("v4.1/customer/appointment/(\\d+)/cancellation_info")) { r, m -> authorized(r) { cancellationInfo(r, m[0].toLong()) } },
        Route("POST", Regex("v4.1/customer/appointment/confirm")) { r, _ -> authorized(r) { confirmAppointment(r) } },
        Route("POST", Regex("v4.1/customer/appointment/cancel")) { r, _ -> authorized(r) { cancelAppointment(r) } },
        Route("POST", Regex("v4.1/customer/employees")) { r, _ -> authorized(r) { findEmployees(r) } },
        Route("GET", Regex("v4.1/customer/employee/(\\d+)")) { r, m -> authorized(r) { getEmployee(m[0].toInt()) } },
        Route("POST", Regex("v4.1/customer/treatments")) { r, _ -> authorized(r) { findTreatments(r) } },
        Route("GET", Regex("v4.1/customer/treatment_categories")) { r, _ -> authorized(r) { treatmentCategories(r) } },
        Route("GET", Regex("v5/customer/group/([^/]+)/locations")) { r, m -> authorized(r) { groupLocations(r, m[0]) } },
        Route("GET", Regex("v5/customer/group/([^/]+)/menu/item-types")) { r, m -> authorized(r) { menuItemTypes(m[0]) } },
        Route("GET", Regex("v5/customer/group/([^/]+)/social-media-accounts")) { r, m -> authorized(r) { groupSocialAccounts(m[0]) } },
        Route("GET", Regex("v5/customer/locations/([^/]+)/social-media-accounts")) { r, m -> authorized(r) { locationSocialAccounts(m[0]) } },
        Route("GET", Regex("v4.1/customer/location/(\\d+)/schedule")) { r, m -> authorized(r) { schedule(r, m[0].toInt()) } },
        Route("GET", Regex("v4.1/customer/location/(\\d+)/online_booking_settings")) { r, m -> authorized(r) { bookingSettings(m[0].toInt()) } },
        Route("GET", Regex("location/([^/]+)/(.+)")) { _, m -> bookingPage(m[0], m[1]) },
        Route("GET", Regex("photos/.+")) { r, _ -> staffPhoto(r.path) }
    )

    init {
        server.createContext("/") { exchange -> serve(exchange) }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.trimStart('/')
        requests.add("${exchange.requestMethod} $path")
        val request = Request(
            exchange.requestMethod,
            path,
            parseQuery(exchange.requestURI.rawQuery.orEmpty()),
            exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
            exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        )
        val response = try {
            routes.firstNotNullOfOrNull { route ->
                route.pattern.matchEntire(path)?.takeIf { route.method == request.method }
                    ?.let { route.handle(request, it.groupValues.drop(1)) }
            } ?: Response(404, error("No such endpoint: ${request.method} $path"))
        } catch (e: Exception) {
            Response(500, error(e.toString()))
        }
        val page = response.body as? Page
        val bytes = response.body as? ByteArray
            ?: (page?.html ?: if (response.body == null) "" else json.toJson(normalize(response.body))).toByteArray()
        exchange.responseHeaders.add("Content-Type", when {
            page != null -> "text/html; charset=utf-8"
            response.body is ByteArray -> "image/png"
            else -> "application/json"
        })
        exchange.sendResponseHeaders(response.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    // --- version check

    private fun versionCheck(r: Request): Response {
        val versions = map(store["versions"])
        val version = r.query["version"] ?: return Response(400, error("version is required"))
        return Response(200, mapOf(
            "allow_access" to (compareVersions(version, versions["minimum"] as String) >= 0),
            "update_available" to (compareVersions(version, versions["latest"] as String) < 0),
            "title" to "Update available",
            "body" to "Version ${versions["latest"]} is available.",
            "url" to versions["updateUrl"]
        ))
    }

    // --- tokens

    private fun clientCredentialsToken(r: Request): Response {
        val (id, secret) = basicCredentials(r) ?: return Response(401, oauthError("invalid_client"))
        val known = list(store["clients"]).map { map(it) }.any { it["id"] == id && it["secret"] == secret }
        if (!known) return Response(401, oauthError("invalid_client"))
        if (r.form()["grant_type"] != "client_credentials") return Response(400, oauthError("unsupported_grant_type"))
        val token = jwt(mapOf("client_id" to id, "scope" to r.form()["scope"]))
        accessTokens[token] = id
        return Response(200, tokenBody(token, null, r.form()["scope"]))
    }

    private fun customerToken(r: Request): Response {
        val form = r.form()
        val customer = when (form["grant_type"]) {
            "password" -> {
                passwordRefusal(form["username"], form["password"])?.let { return it }
                customers().first { it["Email"] == form["username"] }
            }
            "refresh_token" -> {
                val id = refreshTokens.remove(form["refresh_token"]) ?: return Response(400, oauthError("invalid_grant"))
                customers().first { number(it["CustomerId"]) == id }
            }
            else -> return Response(400, oauthError("unsupported_grant_type"))
        }
        val id = number(customer["CustomerId"])
        val location = locations().firstOrNull { number(it["LocationId"]) == number(customer["LocationId"]) }
        val token = jwt(mapOf(
            "customer_id" to id.toString(),
            "location_id" to number(customer["LocationId"]).toString(),
            "user_name" to customer["Email"],
            "location_group_uuid" to map(store["group"])["uuid"],
            "account_name" to location?.get("AccountName"),
            "iss" to url, "sub" to id.toString(), "aud" to "customer",
            "exp" to (System.currentTimeMillis() / 1000 + tokenLifetimeSeconds).toString(),
            "nbf" to (System.currentTimeMillis() / 1000).toString(),
            "jti" to UUID.randomUUID().toString()
        ))
        val refresh = UUID.randomUUID().toString()
        accessTokens[token] = id
        refreshTokens[refresh] = id
        return Response(200, tokenBody(token, refresh, "customer"))
    }

    /**
     * Checks a password grant against the store: null when it holds, else the refusal the app reads
     * as a login error. Each wrong password counts against the customer; the last allowed one locks
     * the account for the seed's lockout period, and a right one clears the count.
     */
    private fun passwordRefusal(email: String?, password: String?): Response? {
        val signIn = map(store["signIn"])
        val limit = number(signIn["attemptLimit"])
        val lockout = number(signIn["lockoutSeconds"])
        val matches = customers().filter { it["Email"] == email }
        if (matches.size > 1) return Response(400, loginError("too_many_matches", "More than one customer has this email."))
        @Suppress("UNCHECKED_CAST")
        val found = matches.firstOrNull() as MutableMap<String, Any?>?
            ?: return Response(400, loginError("invalid_username_or_password", "Invalid username or password.", remaining = limit))
        val now = System.currentTimeMillis() / 1000
        val lockedFor = ((found["LockedUntil"] as Number?)?.toLong() ?: 0L) - now
        if (lockedFor > 0) return Response(400, loginError("temporary_lock", "The account is locked.", lockout = lockedFor.toInt()))
        if (found["Password"] != password) {
            val failed = ((found["FailedAttempts"] as Number?)?.toInt() ?: 0) + 1
            val remaining = maxOf(limit - failed, 0)
            found["FailedAttempts"] = if (remaining > 0) failed else 0
            if (remaining == 0) found["LockedUntil"] = now + lockout
            return Response(400, loginError("invalid_username_or_password", "Invalid username or password.",
                remaining = remaining, lockout = lockout.takeIf { remaining == 0 }))
        }
        found["FailedAttempts"] = 0
        return null
    }

    /** Drops every issued token, as a server restart or revocation would. */
    fun revokeTokens() {
        accessTokens.clear()
        refreshTokens.clear()
    }

    private fun tokenBody(token: String, refresh: String?, scope: String?) = mapOf(
        "access_token" to token, "expires_in" to tokenLifetimeSeconds, "refresh_token" to refresh,
        "scope" to scope, "token_type" to "Bearer"
    )

    private fun jwt(claims: Map<String, Any?>): String {
        fun segment(value: Any) = json.toJson(value).encodeUtf8().base64Url().trimEnd('=')
        return segment(mapOf("alg" to "none", "typ" to "JWT")) + "." + segment(claims.filterValues { it != null }) + ".stub"
    }

    private fun basicCredentials(r: Request): Pair<String, String>? {
        val header = r.headers["authorization"]?.takeIf { it.startsWith("Basic ") } ?: return null
        val decoded = header.removePrefix("Basic ").trim().decodeBase64()?.utf8() ?: return null
        return decoded.substringBefore(':') to decoded.substringAfter(':', "")
    }

    /** Answers 401 unless the request carries a bearer token this server issued. */
    private fun authorized(r: Request, handle: () -> Response): Response {
        val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: r.query["access_token"]
        return if (token != null && accessTokens.containsKey(token)) handle() else Response(401, oauthError("invalid_token"))
    }

    // --- customer accounts

    /** Adds the customer to the store; an email already in it is refused. */
    private fun createAccount(r: Request): Response {
        val body = map(json.fromJson(r.body))
        val email = body["Email"]
        if (customers().any { it["Email"] == email }) {
            return Response(200, apiError(1002, "An account with this email already exists"))
        }
        @Suppress("UNCHECKED_CAST")
        val customers = store["customers"] as MutableList<Any?>
        val id = (customers().maxOfOrNull { number(it["CustomerId"]) } ?: 5000) + 1
        customers.add(mutableMapOf(
            "CustomerId" to id, "Email" to email, "Password" to body["Password"],
            "FirstName" to body["FirstName"], "LastName" to body["LastName"], "CellPhone" to body["CellPhone"],
            "LocationId" to body["LocationID"]
        ))
        return Response(200, apiSuccess())
    }

    /** Answers for an email the store knows; refuses any other. */
    private fun forgotPassword(r: Request): Response {
        val email = map(json.fromJson(r.body))["Email"]
        return if (customers().any { it["Email"] == email }) Response(200, apiSuccess())
        else Response(200, apiError(1003, "No account with this email"))
    }

    // --- group and locations

    private fun groupLocations(r: Request, groupUuid: String): Response {
        if (groupUuid != map(store["group"])["uuid"]) return Response(404, error("Unknown group $groupUuid"))
        val brandedOnly = r.query["filter[is-branded-mobile-app-enabled]"] == "true"
        return Response(200, locations().filter { !brandedOnly || it["BrandedAppEnabled"] == true }.map { location ->
            location.filterKeys { it !in setOf("Hours", "MenuItemTypes", "SocialMediaAccounts", "SelectTechnician", "BrandedAppEnabled") }
        })
    }

    private fun menuItemTypes(groupUuid: String): Response {
        if (groupUuid != map(store["group"])["uuid"]) return Response(404, error("Unknown group $groupUuid"))
        return Response(200, locations().map { mapOf("LocationId" to it["LocationId"]) + map(it["MenuItemTypes"]) })
    }

    private fun groupSocialAccounts(groupUuid: String): Response {
        if (groupUuid != map(store["group"])["uuid"]) return Response(404, error("Unknown group $groupUuid"))
        return Response(200, list(store["groupSocialMediaAccounts"]))
    }

    private fun locationSocialAccounts(accountName: String): Response {
        val location = locations().firstOrNull { it["AccountName"] == accountName }
            ?: return Response(404, error("Unknown location $accountName"))
        return Response(200, list(location["SocialMediaAccounts"]))
    }

    private fun bookingSettings(locationId: Int): Response {
        val location = location(locationId) ?: return Response(200, apiError(1000, "Unknown location $locationId"))
        return Response(200, apiSuccess("OnlineBookingSettings" to mapOf("SelectTechnician" to location["SelectTechnician"])))
    }

    /**
     * With getDefaultDaySchedule=true the location's default week, Sunday to Saturday (the dates
     * are then not read); else one entry per day from fromDate to toDate. Each day is open or
     * closed by the location's weekly hours.
     */
    private fun schedule(r: Request, locationId: Int): Response {
        val location = location(locationId) ?: return Response(200, apiError(1000, "Unknown location $locationId"))
        val defaultWeek = r.query["getDefaultDaySchedule"] == "true"
        val from = if (defaultWeek) LocalDate.of(1970, 1, 4) // a Sunday
            else LocalDate.parse(r.query["fromDate"]?.takeIf { it.isNotEmpty() }?.take(10) ?: return Response(400, error("fromDate is required")))
        val to = if (defaultWeek) from.plusDays(6)
            else LocalDate.parse(r.query["toDate"]?.takeIf { it.isNotEmpty() }?.take(10) ?: return Response(400, error("toDate is required")))
        val hours = map(location["Hours"])
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.map { date ->
            val weekday = date.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() }
            val open = (hours[weekday] as List<*>?)?.map { LocalTime.parse(it as String) }
            mapOf(
                "ScheduleDate" to if (defaultWeek) null else netDate(date, LocalTime.MIDNIGHT),
                "Weekday" to weekday,
                "WeekdayId" to date.dayOfWeek.value % 7,
                "StartTime" to open?.let { netDate(date, it[0]) },
                "EndTime" to open?.let { netDate(date, it[1]) },
                "ClosedReason" to if (open == null) "Closed" else null
            )
        }.toList()
        return Response(200, apiSuccess("LocationDaySchedules" to days))
    }

    private fun netDate(date: LocalDate, time: LocalTime) =
        "/Date(${date.atTime(time).toInstant(ZoneOffset.UTC).toEpochMilli()}+0000)/"

    // --- helpers

    private fun locations() = list(store["locations"]).map { map(it) }
    private fun location(id: Int) = locations().firstOrNull { number(it["LocationId"]) == id }
    private fun customers() = list(store["customers"]).map { map(it) }

    internal fun apiSuccess(vararg fields: Pair<String, Any?>) =
        mapOf("IsSuccess" to true, "ErrorCode" to 0, "ErrorMessage" to null, "ArgumentErrors" to null) + fields

    internal fun apiError(code: Int, message: String) =
        mapOf("IsSuccess" to false, "ErrorCode" to code, "ErrorMessage" to message, "ArgumentErrors" to null)

    private fun error(message: String) = mapOf("error" to message)
    private fun oauthError(code: String) = mapOf("error" to code)

    /** The refusal body the app reads as a login error. */
    private fun loginError(code: String, description: String, remaining: Int? = null, lockout: Int? = null) = mapOf(
        "error" to code, "error_description" to description,
        "remaining_attempts" to remaining, "lockout_period_in_seconds" to lockout
    ).filterValues { it != null }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun map(value: Any?) = value as Map<String, Any?>
        fun list(value: Any?) = value as List<Any?>
        fun number(value: Any?) = (value as Number).toInt()

        fun parseQuery(query: String): Map<String, String> = query.split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

        fun compareVersions(a: String, b: String): Int {
            val left = a.split('.').map { it.toIntOrNull() ?: 0 }
            val right = b.split('.').map { it.toIntOrNull() ?: 0 }
            return (0 until maxOf(left.size, right.size)).map { left.getOrElse(it) { 0 }.compareTo(right.getOrElse(it) { 0 }) }
                .firstOrNull { it != 0 } ?: 0
        }

        /** Whole numbers are written without a fraction, as the app's Int adapters expect. */
        fun normalize(value: Any?): Any? = when (value) {
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            is Map<*, *> -> value.mapValues { normalize(it.value) }
            is List<*> -> value.map { normalize(it) }
            else -> value
        }

        /** Runs the server alone until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start()
            println("Stand-in server at ${server.url}")
        }
    }
}
