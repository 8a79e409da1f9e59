/*
 * Tests of the home screen that drive the app through the shared test driver. Each test launches
 * the app, follows its first screen, then starts NavigationActivity or HomeActivity and waits on
 * views. The signed-in cases first edit the appointments in the stub server's store, then call
 * signedInHome. That helper submits a login, finds the HomeFragment in the nav host and waits
 * until its homeState holds a Result.Success. The tests then check the state's subtype and which
 * tagged child fragment is shown.
 */
package com.galrelor.brandedapp.feature.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.AppointmentsActivity
import com.galrelor.brandedapp.feature.home.state.HomeState
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/** The home of the bottom navigation (HomeFragment) and the legacy home menu (HomeActivity). */
class HomeTest : AppTest() {

    @Test
    fun signedOutTheHomeOffersSignInAndCreateAccount() {
        // There is no sign-in step, so the home is expected to reach its logged-out state.
        driver.follow(driver.launch())
        val home = driver.start(Intent(driver.context, NavigationActivity::class.java))

        driver.waitUntil { home.findViewById<View>(ViewIds.loggedOutState)?.isShown == true }
        assertTrue(home.findViewById<View>(ViewIds.createAccount).isShown)
        driver.tap(home.findViewById(ViewIds.signIn))
        // The shadow records the intent started by the tap, so the check compares the target class
        // name rather than waiting for a new screen.
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backFromAnotherTabTheSheetPeeksBelowTheHeaderAgain() {
        driver.follow(driver.launch())
        val home = driver.start(Intent(driver.context, NavigationActivity::class.java))
        // A sheet not yet in place, or laid out with a minimum height of 0, counts as not peeking;
        // the peek height must equal the sheet's minimum height exactly.
        fun sheetPeeksBelowTheHeader(): Boolean {
            val sheet = home.findViewById<View>(ViewIds.scrollableArea) ?: return false
            return sheet.minimumHeight > 0 && BottomSheetBehavior.from(sheet).peekHeight == sheet.minimumHeight
        }
        driver.waitUntil { sheetPeeksBelowTheHeader() }

        driver.tap(home.findViewById(ViewIds.book_nav))
        // The book tab replaces the home's views, so waiting for scrollableArea to vanish confirms
        // the tab really changed before back is pressed.
        driver.waitUntil { home.findViewById<View>(ViewIds.scrollableArea) == null }
        // Back returns to the home tab, whose sheet must be set to peek again.
        home.onBackPressed()
        driver.waitUntil { sheetPeeksBelowTheHeader() }
    }

    @Test
    fun signedInTheNextActiveAppointmentWinsOverTheBookAgainSuggestion() {
        // Walks the stub store from the appointments map to the list under "5001", takes its first
        // entry and sets its Status to 6, all before sign-in so the home loads the changed data.
        StubServer.map(StubServer.list(StubServer.map(driver.server.store["appointments"])["5001"]).first())
            .let { it as MutableMap<String, Any?> }["Status"] = 6
        val (fragment, state) = signedInHome()

        // 7101 is cancelled
        assertEquals(7102L, (state as HomeState.UpcomingAppointmentAvailable).nextAppointment.appointmentEntity.id)
        // requireView throws if the child has no view, so this checks that the fragment exists,
        // has a view and is shown.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("NextAppointmentFragment")!!.requireView().isShown)
    }

    /**
     * Keeps only the "5001" appointments whose StartsInHours is negative, so none remains ahead of
     * now.
     */
    @Test
    fun signedInWithNoUpcomingAppointmentTheHomeSuggestsBookingTheLastOneAgain() {
        (driver.server.store["appointments"] as MutableMap<String, Any?>)["5001"] =
            StubServer.list(StubServer.map(driver.server.store["appointments"])["5001"])
                .filter { (StubServer.map(it)["StartsInHours"] as Number).toInt() < 0 }
        val (fragment, state) = signedInHome()

        // The suggestion must be appointment 7201.
        assertEquals(7201L, (state as HomeState.SuggestedAppointmentAvailable).suggestedAppointment.appointmentEntity.id)
        assertTrue(fragment.childFragmentManager.findFragmentByTag("BookAgainFragment")!!.requireView().isShown)
    }

    @Test
    fun theLegacyMenuOpensAppointments() {
        driver.follow(driver.launch())
        val home = driver.start(Intent(driver.context, HomeActivity::class.java))
        val menu = home.findViewById<RecyclerView>(ViewIds.menuList)

        // The menu list fills asynchronously, so its rows are searched only once it has children.
        driver.waitUntil { menu.childCount > 0 }
        // single fails unless exactly one row's visible texts are just "Manage appointments".
        val item = (0 until menu.childCount).map(menu::getChildAt)
            .single { AppDriver.visibleTexts(it) == listOf("Manage appointments") }
        driver.tap(item)
        assertEquals(AppointmentsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** Signs the customer in, opens the home and waits for its state to settle. */
    private fun signedInHome(): Pair<HomeFragment, HomeState> {
        driver.follow(driver.launch())
        // Login goes straight through the SubmitLogin use case from Koin; blockingAwait waits for
        // it to finish, so the home opens already signed in.
        GlobalContext.get().get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        val home = driver.start(Intent(driver.context, NavigationActivity::class.java)) as FragmentActivity
        // The home is the nav host's primary navigation fragment; the cast fails if another
        // destination is primary.
        val fragment = home.supportFragmentManager.findFragmentById(ViewIds.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        // This waits only for the first Success.
        driver.waitUntil { fragment.model.homeState.value is Result.Success }
        // lets an answer that arrives later come in too
        val end = System.currentTimeMillis() + 1500
        // A fixed 1.5 s wait after the first Success lets a later emission replace it before the
        // value is read.
        driver.waitUntil { System.currentTimeMillis() > end }
        return fragment to (fragment.model.homeState.value as Result.Success).value
    }
}
