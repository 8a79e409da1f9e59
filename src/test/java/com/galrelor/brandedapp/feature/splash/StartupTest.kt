/*
 * Tests the app's start from the splash activity. driver.launch starts it and driver.follow
 * returns the screen it leads to. Outcomes are checked through the rows cached in the app and
 * version databases, the requests the server received, and the dialogs shown. Tests change the
 * server's store or stop the server before launching to reach the failure paths.
 */
package com.galrelor.brandedapp.feature.splash

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

class StartupTest : AppTest() {

    /**
     * Runs a single-value query and returns column 0 of the first row, as COUNT(*) gives.
     */
    private fun count(sql: String) = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
        .query(sql).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun firstStartLandsOnFtuWithTheLocationsCached() {
        val ftu = driver.follow(driver.launch())

        assertTrue(ftu is FtuActivity)
        // the two locations the group has in the app; the third is not branded-app enabled
        assertEquals(2, count("SELECT COUNT(*) FROM location"))
        // The config request is part of every start.
        assertTrue(driver.server.requests.contains("GET api/config"))
    }

    @Test
    fun aSecondStartAfterSigningInSkipsTheFtu() {
        val ftu = driver.follow(driver.launch())
        driver.tap(ftu.findViewById<Button>(ViewIds.signIn))
        // Tapping sign in on the first-run screen opens the authentication activity, which follow
        // returns.
        val auth = driver.follow(ftu)
        auth.findViewById<EditText>(ViewIds.email).setText("jane@bellus.example")
        auth.findViewById<EditText>(ViewIds.password).setText("Secret123!")
        driver.tap(auth.findViewById<Button>(ViewIds.signIn))
        driver.waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)

        // Once signed in, a fresh launch skips the first-run screen and goes straight to
        // navigation.
        assertTrue(driver.follow(driver.launch()) is NavigationActivity)
        driver.settle()
    }

    @Test
    fun aVersionThatIsNotAllowedIsKeptAndStopsTheStart() {
        // Raises the minimum version above the app's 2.0.2, so the check fails.
        StubServer.map(driver.server.store["versions"]).let { (it as MutableMap)["minimum"] = "2.1.0" }
        val splash = driver.launch()

        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val allowed = GlobalContext.get().get<VersionDatabase>().openHelper.readableDatabase
            .query("SELECT allow_use FROM version_check WHERE version = '2.0.2'").use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, allowed)
        // The splash stays open behind the dialog rather than moving on.
        assertTrue(!splash.isFinishing)
    }

    @Test
    fun aServerThatIsDownGivesTheErrorMessage() {
        // The server is stopped before launch, so the first request already fails.
        driver.server.stop()
        driver.launch()

        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val text = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertEquals(driver.context.getString(R.string.generic_network_error), text)
    }
}
