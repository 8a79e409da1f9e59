/*
 * Checks the JSON mapping of the shared remote types with a plain Moshi instance. It covers
 * capitalised keys, unknown fields being ignored, absent fields reading as null, and the token
 * adapter accepting a null expiry.
 */
package com.galrelor.brandedapp.core.data.remote

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.brandedapp.core.basicauth.typeadapter.OAuthAccessTokenTypeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MoshiAdaptersTest {

    private val moshi = Moshi.Builder().build()

    @Test
    fun pagedResponseReadsResultsCountAndStatus() {
        val type = Types.newParameterizedType(PagedResponse::class.java, SortBy::class.java)
        // Extra is unknown to PagedResponse and is skipped whole, nested values included.
        val response = moshi.adapter<PagedResponse<SortBy>>(type).fromJson(
            """{"Results":[{"SortBy":"Name","SortDirection":1}],"TotalResultsCount":31,
               "IsSuccess":true,"ErrorCode":0,"Extra":{"ignored":[1,2]}}"""
        )!!

        assertEquals(31, response.TotalResultsCount)
        assertEquals("Name", response.Results!!.single().sortBy)
        assertEquals(true, response.isSuccess)
        // errorMessage is absent from the JSON, so it reads as null.
        assertNull(response.errorMessage)
    }

    @Test
    fun priceRoundTripsAmountAndCurrency() {
        val adapter = moshi.adapter(Price::class.java)
        val price = adapter.fromJson("""{"Amount":45.5,"CurrencyCode":"EUR","Other":3}""")!!

        assertEquals(45.5, price.amount!!, 0.0)
        assertEquals("EUR", price.currencyCode)
        // Writing leaves out Other, which was never stored, so the output carries only the two
        // known keys.
        assertEquals("""{"Amount":45.5,"CurrencyCode":"EUR"}""", adapter.toJson(price))
    }

    @Test
    fun sortByKeysAreCaseSensitive() {
        val adapter = moshi.adapter(SortBy::class.java)
        // Lowercase sortBy matches no property and SortDirection is null, so both fields read as
        // null.
        val sortBy = adapter.fromJson("""{"sortBy":"Price","SortDirection":null}""")!!

        assertNull(sortBy.sortBy)
        assertNull(sortBy.sortDirection)
        assertEquals("""{"SortBy":"Date","SortDirection":0}""", adapter.toJson(SortBy("Date", 0)))
    }

    @Test
    fun aTokenAnswerWithANullExpiryAndAnExtraFieldStillReads() {
        // Only this test registers the factory from OAuthAccessTokenTypeAdapter; the shared moshi
        // above has none.
        val adapter = Moshi.Builder().add(OAuthAccessTokenTypeAdapter.factory()).build().adapter(OAuthAccessToken::class.java)
        val token = adapter.fromJson(
            """{"access_token":"abc","expires_in":null,"customer_id":5001,"refresh_token":"def","token_type":"bearer"}"""
        )!!

        assertEquals("abc", token.access_token)
        assertNull(token.expires_in)
        assertEquals("def", token.refresh_token)
        assertEquals("bearer", token.token_type)
    }
}
