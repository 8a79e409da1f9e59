/*
 * Drives the appointments feature end to end against the stub server: the upcoming and past lists,
 * the detail screens, the confirm, cancel and rebook actions, the Home cards that lead there, a
 * deep link, and the signed-out and empty states. Tests shape what the app loads by editing
 * driver.server.store before or during a run. They then read the app through its fragments,
 * adapters and Robolectric shadows. Most helpers wait with driver.waitUntil rather than asserting
 * at once, because loading is asynchronous. Fragment lookups assume a navigation host with a
 * primary navigation fragment and fail on a null assertion otherwise.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.YearHeaderView
import com.galrelor.brandedapp.feature.book.BookFragment
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

class AppointmentsTest : AppTest() {

    /** Signs in as the seed's customer after the first start, then starts the app again. */
    private fun signedInStart(): FragmentActivity {
        driver.follow(driver.launch())
        driver.signIn()
        // The cast assumes the second launch ends in a FragmentActivity, whose fragment managers
        // the helpers below read.
        return driver.follow(driver.launch()) as FragmentActivity
    }

    /**
     * The current destination: the navigation host is found by its container id, and its primary
     * navigation fragment is the fragment on screen.
     */
    private fun FragmentActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(ViewIds.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Picks the first child of the current destination that is an instance of [type], which tells
     * the upcoming and past pager pages apart; throws NoSuchElementException if none is attached.
     */
    private fun FragmentActivity.tab(type: Class<out Fragment>): Fragment =
        shown().childFragmentManager.fragments.first { type.isInstance(it) }

    private fun ids(list: RecyclerView): List<Long> {
        val adapter = list.adapter as AppointmentsAdapter
        // Only AppointmentView rows carry an id, so header rows such as YearHeaderView map to null
        // and drop out, leaving the appointment ids in display order.
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? AppointmentView)?.id }
    }

    /**
     * Counts recorded requests whose path ends in "/appointments", so a test can prove a screen
     * never called that endpoint.
     */
    private fun appointmentRequests() = driver.server.requests.count { it.endsWith("/appointments") }

    /**
     * Selects the appointments item in the bottom bar and waits for YourAppointmentsFragment. For
     * the past tab it also moves the pager to page 1 before reading the list; the upcoming tab is
     * page 0 and needs no move.
     */
    private fun appointmentsTab(app: FragmentActivity, tab: Class<out Fragment>): RecyclerView {
        app.findViewById<BottomNavigationView>(ViewIds.bottomNav).selectedItemId = ViewIds.appointment_nav
        driver.waitUntil { app.shown() is YourAppointmentsFragment }
        if (tab == PastAppointmentsFragment::class.java) app.shown().requireView().findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        return app.tab(tab).requireView().findViewById(ViewIds.list)
    }

    /** The card of appointment [id] in [list], scrolled into view. */
    private fun card(list: RecyclerView, id: Long): View {
        // The list fills asynchronously, so the wait covers both the adapter being set and the id
        // being present; first below still throws if the row is absent.
        driver.waitUntil { list.adapter != null && id in ids(list) }
        val adapter = list.adapter as AppointmentsAdapter
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as? AppointmentView)?.id == id }
        // Rows off screen have no view holder, so the list is scrolled to the row and the test
        // waits for it to be laid out before reading its card.
        list.scrollToPosition(position)
        driver.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(ViewIds.card)
    }

    private fun texts(app: FragmentActivity) = AppDriver.visibleTexts(app.shown().requireView())

    private fun dialogMessage(): String {
        // Waits until the latest dialog is showing, then reads its standard message view; the cast
        // assumes an AppCompat AlertDialog.
        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    /**
     * Returns the live map for appointment [id] from the stub store, so a write to it, such as a
     * new "Status", changes what the server answers from then on. Ids are compared through
     * StubServer.number rather than directly.
     */
    private fun appointment(id: Int) = (StubServer.map(driver.server.store["appointments"])["5001"] as List<*>)
        .map { it as MutableMap<String, Any?> }.first { StubServer.number(it["ID"]) == id }

    /** Opens upcoming appointment [id] from its card and waits for its actions. */
    private fun upcomingDetail(app: FragmentActivity, id: Long): View {
        driver.tap(card(appointmentsTab(app, UpcomingAppointmentsFragment::class.java), id))
        // The cancel action being shown is the sign that the detail has finished loading its
        // appointment.
        driver.waitUntil { (app.shown() as? UpcomingAppointmentDetailFragment)?.view?.findViewById<View>(ViewIds.cancelAction)?.isShown == true }
        return app.shown().requireView()
    }

    /**
     * [which] is a DialogInterface button constant such as BUTTON_POSITIVE or BUTTON_NEUTRAL.
     */
    private fun tapDialogButton(which: Int) = driver.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(which))

    @Test
    fun upcomingListsTheActiveAppointmentsSoonestFirstAndRefreshes() {
        val app = signedInStart()
        val list = appointmentsTab(app, UpcomingAppointmentsFragment::class.java)

        // Waits for all five rows before comparing order, so a partly filled list does not fail
        // the check.
        driver.waitUntil { list.adapter != null && ids(list).size == 5 }
        assertEquals(listOf(7101L, 7102L, 7103L, 7104L, 7106L), ids(list))
        driver.settle()

        // cancelled elsewhere, then a pull to refresh
        appointment(7106)["Status"] = 6
        (app.tab(UpcomingAppointmentsFragment::class.java) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After 7106's stored status is set to 6 and onRefresh is called directly, as a pull
        // would, the list must reload from the server and drop 7106.
        driver.waitUntil { ids(list) == listOf(7101L, 7102L, 7103L, 7104L) }
    }

    @Test
    fun pastListsEveryPageNewestFirstUnderYearHeaders() {
        val list = appointmentsTab(signedInStart(), PastAppointmentsFragment::class.java)

        // 25 past appointments that are not cancelled: a second page of the server's 20
        driver.waitUntil { list.adapter != null && ids(list).size == 25 }
        // Builds the expected order from the store itself. Past means StartsInHours below zero,
        // status 6 is left out, and the largest StartsInHours comes first, so -2 precedes -30.
        val past = driver.server.store.let { StubServer.map(it["appointments"])["5001"] as List<*> }.map { StubServer.map(it) }
            .filter { StubServer.number(it["StartsInHours"]) < 0 && StubServer.number(it["Status"]) != 6 }
            .sortedByDescending { StubServer.number(it["StartsInHours"]) }.map { StubServer.number(it["ID"]).toLong() }
        assertEquals(past, ids(list))
        val adapter = list.adapter as AppointmentsAdapter
        val years = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? YearHeaderView)?.year }
        // Needs at least two year headers in descending order, matching the newest-first rows.
        assertTrue(years.size >= 2 && years == years.sortedDescending())
        driver.settle()
    }

    @Test
    fun aPastAppointmentShowsItsServiceStaffAndLocationWithBookAgain() {
        val app = signedInStart()
        driver.tap(card(appointmentsTab(app, PastAppointmentsFragment::class.java), 7201))

        // The detail loads after navigation, so the test waits for both the destination and its
        // Book again text.
        driver.waitUntil { app.shown() is PastAppointmentDetailFragment && "Book again" in texts(app) }
        assertTrue(texts(app).containsAll(listOf("Women's cut", "with Anna", "Bellus Studio Downtown")))
    }

    @Test
    fun anUnknownPastAppointmentGivesTheErrorDialog() {
        val app = signedInStart()
        appointmentsTab(app, PastAppointmentsFragment::class.java)
        // Navigates straight to an id that has no stored appointment; the detail reports this with
        // the generic network error dialog.
        app.shown().findNavController().navigate(YourAppointmentsFragmentDirections.toPastAppointmentDetail(7999))

        assertEquals(driver.context.getString(R.string.generic_network_error), dialogMessage())
    }

    @Test
    fun confirmingThenCancellingAnUpcomingAppointmentTakesItOffTheList() {
        val app = signedInStart()
        val detail = upcomingDetail(app, 7104)

        driver.tap(detail.findViewById(ViewIds.confirmAction))
        // Confirming hides the confirm action, and the stored appointment is left with status 3.
        driver.waitUntil { !detail.findViewById<View>(ViewIds.confirmAction).isShown }
        assertEquals(3, StubServer.number(appointment(7104)["Status"]))
        driver.tap(detail.findViewById(ViewIds.cancelAction))
        // The cancel action asks first with the regular cancel message; the positive button
        // performs the cancel, after which the action hides.
        assertEquals(driver.context.getString(R.string.appointment_cancel_message), dialogMessage())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        driver.waitUntil { !detail.findViewById<View>(ViewIds.cancelAction).isShown }
        driver.tap(detail.findViewById(ViewIds.privacyPolicyAction))
        // nextStartedActivity yields the intent the tap started without running it. The policy URL
        // ends with the chosen location's cancellation-policy path.
        val policy = shadowOf(app).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, policy.component!!.className)
        assertTrue(policy.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/location/bellusdowntown/cancellation-policy"))

        app.onBackPressed()
        val list = appointmentsTab(app, UpcomingAppointmentsFragment::class.java)
        // Back on the list, 7104 is gone and the other four upcoming appointments keep their
        // order.
        driver.waitUntil { list.adapter != null && ids(list) == listOf(7101L, 7102L, 7103L, 7106L) }
    }

    @Test
    fun aLateCancelSaysSoAndACancelTheServerRefusesGivesTheErrorDialog() {
        val app = signedInStart()
        val detail = upcomingDetail(app, 7101)
        // The detail has already loaded 7101 as active; setting its stored status to 6 afterwards
        // makes the later cancel fail, which the app reports with the generic network error.
        appointment(7101)["Status"] = 6

        driver.tap(detail.findViewById(ViewIds.cancelAction))
        assertEquals(driver.context.getString(R.string.appointment_late_cancel_message), dialogMessage())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(driver.context.getString(R.string.generic_network_error), dialogMessage())
    }

    @Test
    fun theNextAppointmentOnHomeOpensItsDetail() {
        val app = signedInStart()
        // Home's next-appointment card is a child fragment tagged "NextAppointmentFragment", shown
        // only after Home's state loads.
        driver.waitUntil { app.shown().childFragmentManager.findFragmentByTag("NextAppointmentFragment")?.view?.isShown == true }
        driver.tap(app.shown().childFragmentManager.findFragmentByTag("NextAppointmentFragment")!!.requireView().findViewById(ViewIds.card))

        driver.waitUntil { app.shown() is UpcomingAppointmentDetailFragment && "with Anna" in texts(app) }
        // 7101 is the first upcoming appointment in the unchanged store, so it is the one Home
        // offers.
        assertEquals(7101L, (app.shown() as UpcomingAppointmentDetailFragment).appointmentId)
    }

    @Test
    fun viewAllOnHomeOpensThePastAppointments() {
        (StubServer.map(driver.server.store["appointments"])["5001"] as MutableList<*>).removeIf { StubServer.number(StubServer.map(it)["StartsInHours"]) > 0 }
        // With every appointment that has positive StartsInHours removed, Home has no next
        // appointment and shows the BookAgainFragment card instead.
        val app = signedInStart()
        driver.waitUntil { app.shown().childFragmentManager.findFragmentByTag("BookAgainFragment")?.view?.isShown == true }
        driver.tap(app.shown().childFragmentManager.findFragmentByTag("BookAgainFragment")!!.requireView().findViewById(ViewIds.actionViewAllAppointments))

        driver.waitUntil { app.shown() is YourAppointmentsFragment }
        // Page 1 of the pager is the past tab, the same index appointmentsTab uses.
        assertEquals(1, app.shown().requireView().findViewById<ViewPager>(ViewIds.pager).currentItem)
    }

    @Test
    fun theUpcomingAppointmentLinkOpensItsDetail() {
        // The signed-in activity is finished first, so the link starts a fresh activity while the
        // session stays in place.
        signedInStart().finish()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("brandedapp://customer/appointments/upcoming/7102")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving through the package manager checks that an activity declares a browsable
        // filter for this link; the resolved class is the one started.
        val target = driver.context.packageManager.resolveActivity(link, 0)!!.activityInfo
        val app = driver.start(link.setClassName(target.packageName, target.name)) as FragmentActivity

        driver.waitUntil { app.shown() is UpcomingAppointmentDetailFragment && "Blow-dry" in texts(app) }
        assertEquals(7102L, (app.shown() as UpcomingAppointmentDetailFragment).appointmentId)
    }

    /** Opens past appointment [id] and taps Book again. */
    private fun bookAgain(app: FragmentActivity, id: Long) {
        driver.tap(card(appointmentsTab(app, PastAppointmentsFragment::class.java), id))
        driver.waitUntil { app.shown() is PastAppointmentDetailFragment && "Book again" in texts(app) }
        // Book again is a compound view, so the tap goes to the button inside the rebook action.
        driver.tap(app.shown().requireView().findViewById<View>(ViewIds.rebookAction).findViewById(ViewIds.button))
    }

    @Test
    fun bookAgainOpensTheBookingPageForTheSameServiceAndStaff() {
        val app = signedInStart()
        bookAgain(app, 7201)

        val booking = driver.follow(app)
        assertTrue(booking is WebCf2Activity)
        // The booking URL names service 901 and provider 301, taken from appointment 7201.
        assertTrue(booking.intent.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/service/901/-/availability/provider/301"))
    }

    @Test
    fun rebookingWithStaffWhoLeftOrAServiceNoLongerOfferedAsksFirst() {
        // Without upcoming appointments and 7201, Home suggests 7202, whose staff member has left
        (StubServer.map(driver.server.store["appointments"])["5001"] as MutableList<*>)
            .removeIf { StubServer.number(StubServer.map(it)["StartsInHours"]) > 0 || StubServer.number(StubServer.map(it)["ID"]) == 7201 }
        val app = signedInStart()
        driver.waitUntil { app.shown().childFragmentManager.findFragmentByTag("BookAgainFragment")?.view?.isShown == true }
        driver.tap(app.shown().childFragmentManager.findFragmentByTag("BookAgainFragment")!!.requireView().findViewById(ViewIds.serviceCard))

        // The message is formatted with the staff member's name from the store.
        assertEquals(driver.context.getString(R.string.book_again_staff_unavailable_message, "Elena"), dialogMessage())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Agreeing opens staff selection for the same service instead of that provider's
        // availability.
        assertTrue(shadowOf(app).nextStartedActivity.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/service/901/-/select-staff"))

        bookAgain(app, 7203)
        // 7203's service is no longer offered. The neutral button starts a tel: intent carrying
        // the location's phone number.
        assertEquals(driver.context.getString(R.string.book_again_no_longer_offered), dialogMessage())
        tapDialogButton(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(Uri.parse("tel:555-0101"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun signedOutTheAppointmentsAskToSignIn() {
        driver.follow(driver.launch())
        // No sign-in happens; NavigationActivity is started directly after the first launch.
        val app = driver.start(Intent(driver.context, NavigationActivity::class.java)) as FragmentActivity
        appointmentsTab(app, UpcomingAppointmentsFragment::class.java)
        val upcoming = app.tab(UpcomingAppointmentsFragment::class.java).requireView()

        assertTrue(upcoming.findViewById<View>(ViewIds.loggedOutState).isShown)
        driver.tap(upcoming.findViewById(ViewIds.signInButton))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The signed-out state must not call the appointments endpoint at all.
        assertEquals(0, appointmentRequests())
    }

    @Test
    fun withNoAppointmentsTheEmptyStateBooks() {
        // Removing the "5001" entry leaves the store with no appointments for the customer, which
        // the upcoming tab shows as its empty state.
        StubServer.map(driver.server.store["appointments"]).let { (it as MutableMap<*, *>).remove("5001") }
        val app = signedInStart()
        appointmentsTab(app, UpcomingAppointmentsFragment::class.java)
        val upcoming = app.tab(UpcomingAppointmentsFragment::class.java).requireView()

        driver.waitUntil { upcoming.findViewById<View>(ViewIds.action).isShown }
        assertTrue(driver.context.getString(R.string.appointments_upcoming_empty) in AppDriver.visibleTexts(upcoming))
        driver.tap(upcoming.findViewById(ViewIds.action))
        // The empty state's action opens the Book destination.
        driver.waitUntil { app.shown() is BookFragment }
    }
}
