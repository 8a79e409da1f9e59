/*
 * Tests the More tab of NavigationActivity. Tests sign in through the SubmitLogin interactor and
 * may store a location before the activity starts, so More reads both on load. The buy actions go
 * through openChooser, which opens ChooseLocationActivity and collects its location rows. The last
 * test builds the activity with a Robolectric controller so it can stop and restart it around the
 * chooser.
 */
package com.galrelor.brandedapp.feature.more

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.galrelor.brandedapp.AppTest
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.location.ChooseLocationMapFragment
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MoreFragmentTest : AppTest() {
    /**
     * A getter, so each use fetches the container current at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun moreShowsTheChosenLocationTheEmailAndTheVersionOpensTheProfileAndSignsOut() {
        driver.follow(driver.launch())
        // Signs in without the UI; blockingAwait ensures the login has completed before navigation
        // starts.
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        koin.get<LocationSelectionStorage>().store(102L, "bellusriverside", "Bellus Studio Riverside")
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java))
        driver.tap(navigation.findViewById(ViewIds.more_nav))

        fun text(id: Int) = navigation.findViewById<TextView>(id)
        driver.waitUntil { text(ViewIds.locationName)?.text?.toString() == "Bellus Studio Riverside" }
        // Riverside sells gift certificates but no series
        assertFalse(text(ViewIds.buySeriesAction).isShown)
        assertTrue(text(ViewIds.buyGiftCardsAction).isShown)
        assertEquals("jane@bellus.example", text(ViewIds.email).text.toString())
        // The version label comes from the app's own version.
        assertEquals("Version 2.0.2", text(ViewIds.version).text.toString())

        driver.tap(text(ViewIds.accountProfileAction))
        // The profile is checked as the next started intent, not as a running activity.
        val profile = shadowOf(navigation).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, profile.component!!.className)
        // The profile address is built from the chosen location's account name.
        assertTrue(profile.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/location/bellusriverside/account/profile"))

        driver.tap(text(ViewIds.signInOutAction))
        // The label switching to "Sign in" marks that sign-out has finished.
        driver.waitUntil { text(ViewIds.signInOutAction).text.toString() == "Sign in" }
        assertFalse(koin.get<GetLoginStatus>().isLoggedIn)
        assertFalse(text(ViewIds.email).isShown)
    }

    @Test
    fun withNothingChosenBuySeriesAsksForALocationThatSellsThemThenOpensItsPage() {
        // No location is stored here, so the buy-series action has to ask for one.
        driver.follow(driver.launch())
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java))
        driver.tap(navigation.findViewById(ViewIds.more_nav))
        driver.waitUntil { navigation.findViewById<TextView>(ViewIds.buySeriesAction)?.isShown == true }

        val (chooser, rows) = openChooser(navigation, ViewIds.buySeriesAction)
        // Riverside sells no series
        assertEquals(listOf("Bellus Studio Downtown"), rows.map { it.findViewById<TextView>(ViewIds.locationName).text.toString() })
        driver.tap(rows.single().findViewById(ViewIds.selectButton))

        // follow(chooser) returns the page activity that the chooser started after the selection.
        val page = driver.follow(chooser)
        driver.waitUntil { shadowOf(page.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl != null }
        // The loaded address is the server's base url, plus the chosen account's series path, plus
        // the source query.
        assertEquals(driver.server.url + "location/bellusdowntown/buy/series?source=app_bma", shadowOf(page.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl)
    }

    @Test
    fun aLocationChosenThroughBuyGiftCardsShowsOnMoreOnReturn() {
        driver.follow(driver.launch())
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        // Built through a controller, unlike driver.start, so the test can pause, stop and restart
        // the same instance.
        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val navigation = controller.get()
        driver.tap(navigation.findViewById(ViewIds.more_nav))
        fun locationName() = navigation.findViewById<TextView>(ViewIds.locationName)?.text?.toString()
        // Before anything is chosen, More shows Downtown.
        driver.waitUntil { locationName() == "Bellus Studio Downtown" }

        val (chooser, rows) = openChooser(navigation, ViewIds.buyGiftCardsAction)
        // Navigation is stopped the way it is when the chooser covers it.
        controller.pause().stop()
        val riverside = rows.single { it.findViewById<TextView>(ViewIds.locationName).text.toString() == "Bellus Studio Riverside" }
        driver.tap(riverside.findViewById(ViewIds.selectButton))
        // Closes the page the chooser opened.
        driver.follow(chooser).finish()

        // Coming back to the foreground makes More read the selection again.
        controller.restart().resume()
        driver.waitUntil { locationName() == "Bellus Studio Riverside" }
        driver.settle()
    }

    /** Taps a buy action on More; returns the chooser it opens and the rows of the locations listed there. */
    private fun openChooser(navigation: Activity, action: Int): Pair<ChooseLocationActivity, List<View>> {
        // Coarse location is granted before the chooser opens, so it starts with that permission
        // already held.
        shadowOf(driver.context).grantPermissions(ACCESS_COARSE_LOCATION)
        driver.tap(navigation.findViewById(action))
        // The tapped action is expected to open a ChooseLocationActivity; the cast fails
        // otherwise.
        val chooser = driver.follow(navigation) as ChooseLocationActivity
        val list = chooser.supportFragmentManager.fragments.filterIsInstance<ChooseLocationMapFragment>().single()
            .requireView().findViewById<RecyclerView>(ViewIds.locationList)
        driver.waitUntil { list.isShown && list.childCount > 0 }
        // Keeps only the children that have a location-name view, so list children without one are
        // dropped.
        return chooser to (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<TextView?>(ViewIds.locationName) != null }
    }
}
