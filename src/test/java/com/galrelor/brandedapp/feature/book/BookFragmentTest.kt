/*
 * Tests the Book tab of the navigation screen. It covers the services and staff listed for the
 * chosen location, the book-again card, the booking page a service opens, caching across visits,
 * and the prompt shown when no location is chosen. The location is written to
 * LocationSelectionStorage from Koin before the tab opens, so the screen reads it as it starts.
 */
package com.galrelor.brandedapp.feature.book

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class BookFragmentTest : AppTest() {

    /**
     * Resolved from Koin on every access rather than held in a field.
     */
    private val selection get() = GlobalContext.get().get<LocationSelectionStorage>()

    /** Starts the app, signs in when [signIn] holds, chooses Downtown (or [riverside]) when [choose] holds and opens the Book tab. */
    private fun openBookTab(choose: Boolean, signIn: Boolean = true, riverside: Boolean = false): Activity {
        driver.follow(driver.launch())
        if (signIn) driver.signIn()
        // Riverside wins when both [choose] and [riverside] hold; with [choose] false nothing is
        // stored.
        if (choose && riverside) selection.store(102, "bellusriverside", "Bellus Studio Riverside")
        else if (choose) selection.store(101, "bellusdowntown", "Bellus Studio Downtown")
        return bookTab()
    }

    private fun bookTab(): Activity {
        // Starts NavigationActivity and switches its bottom bar to the Book item; the tab may not
        // have loaded yet, so callers wait on its views.
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java))
        navigation.findViewById<BottomNavigationView>(ViewIds.bottomNav).selectedItemId = ViewIds.book_nav
        return navigation
    }

    /**
     * Reads the [text] view inside each row id of [rows], in order; throws if a row or its text
     * view is missing.
     */
    private fun texts(activity: Activity, rows: List<Int>, text: Int) =
        rows.map { activity.findViewById<View>(it).findViewById<TextView>(text).text.toString() }

    @Test
    fun theBookTabShowsTheTopServicesStaffAndBookAgainAndAServiceOpensItsBookingPage() {
        val book = openBookTab(choose = true)
        driver.waitUntil { book.findViewById<View>(ViewIds.container_services)?.isShown == true && book.findViewById<View>(ViewIds.container_staff).isShown }

        // sorted by category, then name; the staff in the server's order
        assertEquals(listOf("Beard trim", "Hot towel shave", "Blow-dry"),
            texts(book, listOf(ViewIds.service_1, ViewIds.service_2, ViewIds.service_3), ViewIds.service_name))
        assertEquals(listOf("Anna Berg", "Marco Silva", "Chloe Martin"),
            texts(book, listOf(ViewIds.staff_1, ViewIds.staff_2, ViewIds.staff_3), ViewIds.staff_name))

        // Jane's last visit, to book again
        driver.waitUntil { book.findViewById<View>(ViewIds.bookAgainContent)?.isShown == true }
        // The book-again card names the location of the last visit.
        assertEquals("Bellus Studio Downtown", book.findViewById<TextView>(ViewIds.locationName).text.toString())

        driver.tap(book.findViewById<View>(ViewIds.service_1).findViewById(ViewIds.book_button))
        val web = shadowOf(book).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, web.component!!.className)
        // The service's booking page gets path segments ending in its id followed by "-".
        assertTrue(web.getStringExtra("INTENT_EXTRA.PATH_SEGMENTS")!!.endsWith("service/913/-"))
    }

    @Test
    fun signedOutAChosenLocationStaysChosenAndItsServicesShow() {
        val book = openBookTab(choose = true, signIn = false)

        driver.waitUntil { book.findViewById<View>(ViewIds.container_services)?.isShown == true }
        assertTrue(selection.isLocationChosen)
    }

    @Test
    fun aLocationVisitedTwiceShowsTheSameBookableServicesAndAllServicesBothTimes() {
        val rows = listOf(ViewIds.service_1, ViewIds.service_2, ViewIds.service_3)
        // Returns the three shown service names and whether the All services button is visible,
        // once the services container appears.
        fun shown(book: Activity): Pair<List<String>, Boolean> {
            driver.waitUntil { book.findViewById<View>(ViewIds.container_services)?.isShown == true }
            return texts(book, rows, ViewIds.service_name) to book.findViewById<View>(ViewIds.button_all_services).isShown
        }
        val first = shown(openBookTab(choose = true, riverside = true))
        driver.settle()
        // Counts treatment searches after the first visit settles, so the second visit can be
        // shown to add none.
        val searches = driver.server.requests.count { it == "POST v4.1/customer/treatments" }
        val second = shown(bookTab())

        // Balayage, first by category, is not bookable online; the second visit reads the cache
        assertEquals(listOf("Highlights", "Root touch-up", "Blow-dry") to true, first)
        assertEquals(first, second)
        // An unchanged count means the second visit made no new search.
        assertEquals(searches, driver.server.requests.count { it == "POST v4.1/customer/treatments" })
    }

    @Test
    fun withNoLocationChosenTheBookTabAsksForOne() {
        val book = openBookTab(choose = false)
        driver.waitUntil { book.findViewById<View>(ViewIds.button_positive)?.isShown == true }

        // Only the prompt's positive button shows; the content stays hidden, and no request
        // touches treatments.
        assertTrue(!book.findViewById<View>(ViewIds.content).isShown)
        assertTrue(driver.server.requests.none { it.contains("treatments") })
    }
}
