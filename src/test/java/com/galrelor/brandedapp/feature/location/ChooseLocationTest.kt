/*
 * Tests of choosing a location: the chooser activity and the locations tab that leads to it.
 * openChooser starts from the app's launch, optionally grants coarse location and opens the
 * chooser with an optional next intent. listed reads the map tab's RecyclerView rows as name and
 * distance pairs, and map waits for the SupportMapFragment to hand over its GoogleMap. The device
 * position is set per test through the FusedLocationProviderClient.POSITION_PROPERTY system
 * property and cleared after each test. Outcomes are checked through LocationSelectionStorage, the
 * location_access table, started intents and markers.
 */
package com.galrelor.brandedapp.feature.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class ChooseLocationTest : AppTest() {
    /**
     * The getter resolves from Koin on each access, so it always uses the container of the running
     * test.
     */
    private val selection get() = GlobalContext.get().get<LocationSelectionStorage>()

    @After
    fun clearThePosition() {
        // Clearing the property keeps a position set by one test from reaching the next;
        // withNoPositionSetTheListHasNoDistances relies on the property being absent.
        System.clearProperty(FusedLocationProviderClient.POSITION_PROPERTY)
    }

    /**
     * Reads location_id from every location_access row through the raw readable database.
     * List(c.count) advances the cursor once per row, in query order, and use closes the cursor
     * afterwards.
     */
    private fun visited(): List<Long> = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
        .query("SELECT location_id FROM location_access").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }

    /** Opens the chooser from the app's start, the permission granted or not. */
    private fun openChooser(granted: Boolean, next: Intent? = null): ChooseLocationActivity {
        driver.follow(driver.launch())
        // When granted, the permission is set before the activity starts, so the chooser finds it
        // already held.
        if (granted) shadowOf(driver.context).grantPermissions(ACCESS_COARSE_LOCATION)
        return driver.start(ChooseLocationActivity.createIntent(driver.context, next)) as ChooseLocationActivity
    }

    /**
     * single fails if the chooser holds no map tab or more than one.
     */
    private fun ChooseLocationActivity.mapTab() = supportFragmentManager.fragments.filterIsInstance<ChooseLocationMapFragment>().single()

    /** The names and distances in the map tab's list, once it shows locations. */
    private fun ChooseLocationActivity.listed(): List<Pair<String, String>> {
        val list = mapTab().requireView().findViewById<RecyclerView>(ViewIds.locationList)
        // Rows appear asynchronously; the list must be shown and hold at least one row.
        driver.waitUntil { list.isShown && list.childCount > 0 }
        // Rows without a locationName view are skipped, so only location rows are returned.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .filter { it.findViewById<View?>(ViewIds.locationName) != null }
            .map { row -> row.text(ViewIds.locationName) to row.text(ViewIds.locationDistance) }
    }

    /**
     * A hidden or absent text reads as "", which is how a hidden distance shows up in the pairs.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString().orEmpty()

    private fun ChooseLocationActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        // The SupportMapFragment is added later than the chooser itself, so it is awaited first.
        driver.waitUntil { supportFragmentManager.fragments.any { it is SupportMapFragment } }
        // getMapAsync delivers the map through a callback; the local var holds it until the wait
        // below sees it set.
        supportFragmentManager.fragments.filterIsInstance<SupportMapFragment>().single().getMapAsync { map = it }
        driver.waitUntil { map != null }
        return map!!
    }

    private fun answerPermission(activity: Activity, grant: Int) {
        // The permission request is made asynchronously after the chooser starts.
        driver.waitUntil { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Answers that request with a single result, grant, under its own request code and
        // permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(grant))
    }

    @Test
    fun theLocationsTabWithNothingChosenPromptsForTheChooserAndItsToolbarShowsTheChoice() {
        driver.follow(driver.launch())
        val main = driver.start(Intent(driver.context, NavigationActivity::class.java))
        // Selecting the locations tab with nothing stored should prompt with a positive button
        // that opens the chooser.
        main.findViewById<BottomNavigationView>(ViewIds.bottomNav).selectedItemId = ViewIds.location_detail_nav

        driver.waitUntil { main.findViewById<View?>(ViewIds.button_positive)?.isShown == true }
        driver.tap(main.findViewById(ViewIds.button_positive))
        assertEquals(ChooseLocationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // While nothing is chosen, no request path may contain "/-1/" or an empty segment after
        // "locations/".
        assertTrue(driver.server.requests.none { it.contains("/-1/") || it.contains("locations//") })

        // Storing a choice directly while the screen is open must update the tab: its texts come
        // to include the address and the toolbar selector shows the name.
        selection.store(102L, "bellusriverside", "Bellus Studio Riverside")
        driver.waitUntil { AppDriver.visibleTexts(main.window.decorView).contains("8 River Road") }
        val selector = main.findViewById<View>(ViewIds.toolbarLocationContainer)
        assertEquals(listOf("Bellus Studio Riverside"), AppDriver.visibleTexts(selector))
        // Tapping the selector's first child opens the chooser again.
        driver.tap((selector as android.view.ViewGroup).getChildAt(0))
        assertEquals(ChooseLocationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun choosingFromTheListStoresAndVisitsTheLocationAndStartsTheNextIntent() {
        val next = Intent(driver.context, LocationDetailActivity::class.java)
        val chooser = openChooser(granted = false, next = next)
        // A denied permission still leads to the list, only without distances.
        answerPermission(chooser, PackageManager.PERMISSION_DENIED)

        // With no position, both distance texts are empty and the rows come Downtown first, then
        // Riverside.
        assertEquals(listOf("Bellus Studio Downtown" to "", "Bellus Studio Riverside" to ""), chooser.listed())
        val list = chooser.mapTab().requireView().findViewById<RecyclerView>(ViewIds.locationList)
        val riverside = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView?>(ViewIds.locationName)?.text == "Bellus Studio Riverside" }
        driver.tap(riverside.findViewById(ViewIds.selectButton))

        assertEquals(102L, selection.selectedLocationId)
        assertEquals("bellusriverside", selection.selectedAccountName)
        // The visit is written asynchronously, so the table is polled until it holds exactly 102.
        driver.waitUntil { visited() == listOf(102L) }
        assertEquals(next.component, shadowOf(chooser).nextStartedActivity.component)
    }

    @Test
    fun theMapPinsEveryLocationAndTheListIsNearestFirstFromThePosition() {
        // The position is given as "latitude,longitude".
        System.setProperty(FusedLocationProviderClient.POSITION_PROPERTY, "39.8100,-89.6400")
        val chooser = openChooser(granted = true)

        // With a position, rows are sorted nearest first: Riverside at 0.8 mi comes before
        // Downtown at 2.0 mi.
        assertEquals(listOf("Bellus Studio Riverside" to "0.8 mi", "Bellus Studio Downtown" to "2.0 mi"), chooser.listed())
        val map = chooser.map()
        // Markers follow the same order as the list, and each marker's tag holds its
        // LocationEntity.
        assertEquals(listOf(102L, 101L), map.markers.map { (it.tag as LocationEntity).id })
        // The first (nearest) marker's info window is open.
        assertTrue(map.markers[0].isInfoWindowShown)
        assertEquals(LatLng(39.7990, -89.6440), map.cameraTarget)
    }

    @Test
    fun aPermissionDeclinedBeforeShowsTheRationaleThenTheList() {
        // The rationale flag makes the chooser show its explanatory dialog before asking for the
        // permission.
        shadowOf(driver.context.packageManager).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true)
        val chooser = openChooser(granted = false)

        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.rationale_header).isShown)
        // The dialog's positive button goes on to the permission request, which is then denied.
        driver.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.button_positive))
        answerPermission(chooser, PackageManager.PERMISSION_DENIED)

        assertEquals(listOf("Bellus Studio Downtown", "Bellus Studio Riverside"), chooser.listed().map { it.first })
    }

    @Test
    fun aPromptCancelledWithNoAnswerStillListsTheLocations() {
        val chooser = openChooser(granted = false)
        driver.waitUntil { shadowOf(chooser).lastRequestedPermission != null }
        val request = shadowOf(chooser).lastRequestedPermission

        // an interrupted request answers with empty arrays
        chooser.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0))
        // Even with empty arrays in the answer, the list still appears.
        assertEquals(listOf("Bellus Studio Downtown", "Bellus Studio Riverside"), chooser.listed().map { it.first })
    }

    @Test
    fun aRecreatedChooserHasOneMapWithThePins() {
        driver.follow(driver.launch())
        shadowOf(driver.context).grantPermissions(ACCESS_COARSE_LOCATION)
        // A Robolectric controller is used so the same activity can be recreated.
        val controller = Robolectric.buildActivity(ChooseLocationActivity::class.java,
            ChooseLocationActivity.createIntent(driver.context)).setup()
        // The list must be loaded before recreating, so the recreation happens on a filled
        // chooser.
        controller.get().listed()

        // as a rotation does
        controller.recreate()
        val chooser = controller.get()
        chooser.listed()
        // Exactly two markers: a second map or duplicated pins after recreation would fail this.
        assertEquals(2, chooser.map().markers.size)
    }

    @Test
    fun withNoPositionSetTheListHasNoDistances() {
        // The permission is granted but no position property is set.
        val chooser = openChooser(granted = true)

        // Without a position, the distance texts stay empty while both pins are still placed.
        assertEquals(listOf("Bellus Studio Downtown" to "", "Bellus Studio Riverside" to ""), chooser.listed())
        assertEquals(2, chooser.map().markers.size)
    }
}
