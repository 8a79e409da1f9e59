/*
 * Drives the location screens end to end. Each test first takes the app through its start with
 * driver.follow(driver.launch()). It then sets state through objects taken from the global Koin
 * container, or by editing the server's store before launch, and starts the activity under test.
 * Checks read the visible texts or query the location_access table in the app database directly.
 * Every check that depends on loading or database writes goes through driver.waitUntil, because
 * that work finishes asynchronously.
 */
package com.galrelor.brandedapp.feature.location

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import stubs.server.StubServer

class LocationDetailTest : AppTest() {
    /**
     * A getter rather than a stored value, so each use fetches whatever container is current at
     * that moment instead of one captured when the test object was built.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Returns the recorded visit ids in cursor order. List(c.count) calls moveToNext once before
     * reading column 0 of each row, so an empty table gives an empty list and no read happens
     * before the first row.
     */
    private fun visited(): List<Long> = koin.get<AppDatabase>().openHelper.readableDatabase
        .query("SELECT location_id FROM location_access").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    private fun texts(view: View) = AppDriver.visibleTexts(view)

    /**
     * Finds the raw entry in the server's "locations" store whose LocationId equals id. first
     * throws NoSuchElementException when no entry matches. Tests cast the result to MutableMap and
     * change its fields before the app is launched.
     */
    private fun location(id: Int) = StubServer.list(driver.server.store["locations"]).map { StubServer.map(it) }
        .first { StubServer.number(it["LocationId"]) == id }

    /** Downtown chosen and its details shown. */
    private fun openDowntownDetails(): Activity {
        driver.follow(driver.launch())
        // Downtown is written straight into the selection storage, skipping the chooser, and the
        // details activity is only started afterwards.
        koin.get<LocationSelectionStorage>().store(101L, "bellusdowntown", "Bellus Studio Downtown")
        val details = driver.start(LocationDetailActivity.getIntent(driver.context))
        // The street line is taken as the sign that the details have loaded.
        driver.waitUntil { texts(details.window.decorView).contains("12 Main Street") }
        return details
    }

    @Test
    fun theDetailsShowTheLocationAndItsHoursAndBackReturnsToThem() {
        val details = openDowntownDetails()

        // The staff and follow-us labels are read from resources, so the check follows the strings
        // the app itself uses.
        assertTrue(texts(details.window.decorView).containsAll(listOf("Bellus Studio Downtown", "Springfield, IL 12345",
            "Call us", "Email us", "Our website", "Get directions", driver.context.getString(R.string.menu_item_staff),
            driver.context.getString(R.string.menu_item_follow_us))))

        driver.tap(details.findViewById(ViewIds.businessHours))
        val hours = details.findViewById<RecyclerView>(ViewIds.operationHours)
        // Seven rows, one per weekday. Because childCount is read on every poll, the wait passes
        // only once all seven are bound.
        driver.waitUntil { hours?.childCount == 7 }
        // The visible texts come as a day followed by its hours, starting on Sunday, so the first
        // four texts cover Sunday and Monday.
        assertEquals(listOf("Sunday", "Closed", "Monday", "9:00 AM - 6:00 PM"), texts(hours).take(4))

        // Back closes the hours list, and the wait below proves the details are showing again.
        details.onBackPressed()
        driver.waitUntil { texts(details.window.decorView).contains("12 Main Street") }
    }

    @Test
    fun aSelectionTheAppDoesNotHaveShowsUnknownLocationWithoutThePreviousDetails() {
        val details = openDowntownDetails()
        // The selection changes to id 103 while the details are open. The screen reacts without
        // being restarted, and because the app has no such location it shows the unknown-location
        // text.
        koin.get<LocationSelectionStorage>().store(103L, "bellusoutlet", "Bellus Studio Outlet")

        val unknown = driver.context.getString(R.string.choose_location_unknown_location)
        driver.waitUntil { texts(details.window.decorView).contains(unknown) }
        // Checks that the old Downtown fields were cleared and not left under the new message.
        assertTrue(texts(details.window.decorView).none { it == "12 Main Street" || it == "Call us" })
    }

    @Test
    fun aVisitThatSellsWhatIsBoughtIsListedUnderViewedAndASwipeTakesItAway() {
        // Riverside (102) is set not to sell gift certificates before launch, so the app starts
        // with that flag in its data.
        location(102).let { StubServer.map(it["MenuItemTypes"]) as MutableMap }["GiftCertificates"] = false
        driver.follow(driver.launch())
        koin.get<LocationRepository>().markAsVisited(101L).blockingAwait()
        koin.get<LocationRepository>().markAsVisited(102L).blockingAwait()
        // With buyGiftCertificates set, the viewed list keeps only visited locations that sell
        // them. Of visits 101 and 102, only Downtown remains.
        val chooser = driver.start(ChooseLocationActivity.createIntent(driver.context, buyGiftCertificates = true)) as ChooseLocationActivity

        val viewed = chooser.supportFragmentManager.fragments.filterIsInstance<ViewedLocationsFragment>().single()
        val list = viewed.requireView().findViewById<RecyclerView>(ViewIds.locationList)
        driver.waitUntil { list.isShown && list.childCount == 1 }
        assertEquals("Bellus Studio Downtown", texts(list).first())

        swipeLeft(list, list.getChildAt(0))
        // Waits for two things: the database to drop 101, leaving just [102], and the list to
        // empty.
        driver.waitUntil { visited() == listOf(102L) && list.childCount == 0 }
        // After the swipe, the empty-list message is the only visible text in the fragment.
        assertEquals(listOf(driver.context.getString(R.string.choose_location_viewed_empty)), texts(viewed.requireView()))
    }

    /** A finger put on [row] and drawn to the list's left edge. */
    private fun swipeLeft(list: RecyclerView, row: View) {
        // row.top is relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        val y = row.top + row.height / 2f
        // start is both the down time of every event and the base for its event time.
        val start = SystemClock.uptimeMillis()
        // Each event is dispatched to the list and then recycled, returning it to MotionEvent's
        // pool.
        fun touch(action: Int, x: Float, at: Long) =
            MotionEvent.obtain(start, start + at, action, x, y, 0).also { list.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, list.width - 10f, 0)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, list.width - 10f - it * list.width / 10f, it * 10L) }
        touch(MotionEvent.ACTION_UP, 0f, 110)
    }

    @Test
    fun withOneLocationInTheAppItIsChosenWithoutAsking() {
        (location(102) as MutableMap)["BrandedAppEnabled"] = false
        driver.follow(driver.launch())
        val main = driver.start(Intent(driver.context, NavigationActivity::class.java))

        val storage = koin.get<LocationSelectionStorage>()
        // Downtown was stored during the start without the chooser ever opening.
        assertEquals(101L to "bellusdowntown", storage.selectedLocationId to storage.selectedAccountName)
        // The automatic choice is also recorded as a visit.
        driver.waitUntil { visited() == listOf(101L) }
        val bottomNav = main.findViewById<BottomNavigationView>(ViewIds.bottomNav)
        assertEquals(driver.context.getString(R.string.menu_item_location), bottomNav.menu.findItem(ViewIds.location_detail_nav).title)
        bottomNav.selectedItemId = ViewIds.location_detail_nav
        driver.waitUntil { texts(main.window.decorView).contains("12 Main Street") }
        // the Book tab has nothing to choose either
        bottomNav.selectedItemId = ViewIds.book_nav
        driver.waitUntil { main.findViewById<View>(ViewIds.container_services)?.isShown == true }
        // The Book toolbar's location container has no children, so there is no location picker on
        // that screen.
        assertEquals(0, main.findViewById<android.view.ViewGroup>(ViewIds.toolbarLocationContainer).childCount)
    }
}
