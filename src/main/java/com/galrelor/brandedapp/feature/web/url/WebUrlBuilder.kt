/*
 * Builds every URL and path string in this class from one base HttpUrl by appending fixed path
 * segments with OkHttp's builder, which leaves the base unchanged. Account URLs nest: buildApiUrl
 * adds location/{accountName}, and buildWebUrl and buildUrl extend its result. Service paths nest
 * the same way through serviceUrl, availabilityUrl and selectStaffUrl. The String members return a
 * built URL passed through asPathSegments, not the URL itself.
 */
package com.galrelor.brandedapp.feature.web.url

import com.galrelor.brandedapp.feature.web.domain.UrlFactory
import com.galrelor.brandedapp.feature.web.domain.asPathSegments
import okhttp3.HttpUrl

class WebUrlBuilder(baseUrl: HttpUrl) : UrlFactory {

    private val baseUrl: HttpUrl = baseUrl

    override val rootUrl: HttpUrl
        get() = baseUrl

    override fun buildApiUrl(accountName: String): HttpUrl {
        return rootUrl.newBuilder()
            .addPathSegment("location")
            .addPathSegment(accountName)
            .build()
    }

    /**
     * Extends buildApiUrl, so the result is <root>/location/{accountName}/account/profile.
     */
    override fun buildWebUrl(accountName: String): HttpUrl {
        return buildApiUrl(accountName).newBuilder()
            .addPathSegment("account")
            .addPathSegment("profile")
            .build()
    }

    /**
     * The result is <root>/buy/series after asPathSegments, rebuilt on every read. host, apiHost,
     * userAgent, locale and accessToken below follow the same pattern with other fixed segments.
     */
    override val scheme: String
        get() = rootUrl.newBuilder().addPathSegment("buy").addPathSegment("series").build().asPathSegments()

    override val host: String
        get() = rootUrl.newBuilder().addPathSegment("buy").build().asPathSegments()

    override val apiHost: String
        get() = rootUrl.newBuilder()
            .addPathSegment("account")
            .addPathSegment("appointments")
            .build()
            .asPathSegments()

    override val userAgent: String
        get() = rootUrl.newBuilder()
            .addPathSegment("buy")
            .addPathSegment("gift-certificate")
            .build()
            .asPathSegments()

    override val locale: String
        get() = rootUrl.newBuilder()
            .addPathSegment("contact")
            .build()
            .asPathSegments()

    /**
     * Built on buildApiUrl, giving <root>/location/{accountName}/cancellation-policy.
     */
    override fun buildUrl(accountName: String): HttpUrl {
        return buildApiUrl(accountName).newBuilder()
            .addPathSegment("cancellation-policy")
            .build()
    }

    /**
     * toString writes the id in decimal, so 42 becomes <root>/service/42/- before asPathSegments.
     */
    override fun getPathForId(id: Long) = serviceUrl(id).asPathSegments()

    // <root>/service/{id}/-
    private fun serviceUrl(id: Long): HttpUrl =
        rootUrl.newBuilder()
            .addPathSegment("service")
            .addPathSegment(id.toString())
            .addPathSegment("-")
            .build()

    // <root>/service/{id}/-/select-staff
    override fun getPathForItem(id: Long): String {
        return selectStaffUrl(id).asPathSegments()
    }

    override val accessToken: String
        get() = rootUrl.newBuilder()
            .addPathSegment("service-menu")
            .build()
            .asPathSegments()

    // <root>/service/{id}/-/availability
    override fun getPathForEvent(id: Long): String {
        return availabilityUrl(id).asPathSegments()
    }

    // <root>/service/{service-id}/-/availability/provider/{provider-id}
    override fun getPathForRange(serviceId: Long, providerId: Long): String {
        // Example: serviceId 7 and providerId 3 give <root>/service/7/-/availability/provider/3.
        return availabilityUrl(serviceId).newBuilder()
            .addPathSegment("provider")
            .addPathSegment(providerId.toString())
            .build()
            .asPathSegments()
    }

    /**
     * Shared by getPathForEvent and getPathForRange, so both stay under the same availability
     * prefix.
     */
    private fun availabilityUrl(id: Long): HttpUrl {
        return serviceUrl(id).newBuilder()
            .addPathSegment("availability")
            .build()
    }

    private fun selectStaffUrl(id: Long): HttpUrl {
        return serviceUrl(id).newBuilder()
            .addPathSegment("select-staff")
            .build()
    }
}
