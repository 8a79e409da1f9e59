package com.galrelor.brandedapp.feature.appointments

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.YearHeaderView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AppDriver.configure()
    }

    private val driver = AppDriver.fresh()

    @After
    fun stop() {
        driver.server.stop()
        stopKoin()
    }

    /** Signs in as the seed's customer through the first-start screens, then starts the app again. */
    private fun signedInStart(): FragmentActivity {
        val ftu = driver.follow(driver.launch())
        driver.tap(ftu.findViewById<Button>(ViewIds.signIn))
        val auth = driver.follow(ftu)
        auth.findViewById<EditText>(ViewIds.email).setText("jane@bellus.example")
        auth.findViewById<EditText>(ViewIds.password).setText("Secret123!")
        driver.tap(auth.findViewById<Button>(ViewIds.signIn))
        driver.waitUntil { auth.isFinishing }
        return driver.follow(driver.launch()) as FragmentActivity
    }

    private fun FragmentActivity.shown(): Fragment =
        supportFragmentManager.findFragmentById(ViewIds.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun FragmentActivity.tab(type: Class<out Fragment>): Fragment =
        shown().childFragmentManager.fragments.first { type.isInstance(it) }

    private fun ids(list: RecyclerView): List<Long> {
        val adapter = list.adapter as AppointmentsAdapter
        return (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? AppointmentView)?.id }
    }

    private fun appointmentRequests() = driver.server.requests.count { it.endsWith("/appointments") }

    /** Waits until the app has asked the server for no appointments for two seconds. */
    private fun requestsSettle() {
        var seen = -1
        var quietSince = 0L
        driver.waitUntil {
            if (appointmentRequests() != seen) {
                seen = appointmentRequests()
                quietSince = System.currentTimeMillis()
            }
            System.currentTimeMillis() - quietSince > 2000
        }
    }

    private fun appointmentsTab(app: FragmentActivity, tab: Class<out Fragment>): RecyclerView {
        app.findViewById<BottomNavigationView>(ViewIds.bottomNav).selectedItemId = ViewIds.appointment_nav
        driver.waitUntil { app.shown() is YourAppointmentsFragment }
        if (tab == PastAppointmentsFragment::class.java) app.shown().requireView().findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        return app.tab(tab).requireView().findViewById(ViewIds.list)
    }

    /** The card of appointment [id] in [list], scrolled into view. */
    private fun card(list: RecyclerView, id: Long): View {
        driver.waitUntil { list.adapter != null && id in ids(list) }
        val adapter = list.adapter as AppointmentsAdapter
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as? AppointmentView)?.id == id }
        list.scrollToPosition(position)
        driver.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(ViewIds.card)
    }

    private fun texts(app: FragmentActivity) = AppDriver.visibleTexts(app.shown().requireView())

    private fun dialogMessage(): String {
        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun upcomingListsTheActiveAppointmentsSoonestFirst() {
        val list = appointmentsTab(signedInStart(), UpcomingAppointmentsFragment::class.java)

        driver.waitUntil { list.adapter != null && ids(list).size == 5 }
        assertEquals(listOf(7101L, 7102L, 7103L, 7104L, 7106L), ids(list))
        requestsSettle()
    }

    @Test
    fun pastListsEveryPageNewestFirstUnderYearHeaders() {
        val list = appointmentsTab(signedInStart(), PastAppointmentsFragment::class.java)

        // 25 past appointments that are not cancelled: a second page of the server's 20
        driver.waitUntil { list.adapter != null && ids(list).size == 25 }
        val past = driver.server.store.let { StubServer.map(it["appointments"])["5001"] as List<*> }.map { StubServer.map(it) }
            .filter { StubServer.number(it["StartsInHours"]) < 0 && StubServer.number(it["Status"]) != 6 }
            .sortedByDescending { StubServer.number(it["StartsInHours"]) }.map { StubServer.number(it["ID"]).toLong() }
        assertEquals(past, ids(list))
        val adapter = list.adapter as AppointmentsAdapter
        val years = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? YearHeaderView)?.year }
        assertTrue(years.size >= 2 && years == years.sortedDescending())
        requestsSettle()
    }

    @Test
    fun aPastAppointmentShowsItsServiceStaffAndLocationWithBookAgain() {
        val app = signedInStart()
        driver.tap(card(appointmentsTab(app, PastAppointmentsFragment::class.java), 7201))

        driver.waitUntil { app.shown() is PastAppointmentDetailFragment && "Book again" in texts(app) }
        assertTrue(texts(app).containsAll(listOf("Women's cut", "with Anna", "Bellus Studio Downtown")))
    }

    @Test
    fun anUnknownPastAppointmentGivesTheErrorDialog() {
        val app = signedInStart()
        appointmentsTab(app, PastAppointmentsFragment::class.java)
        app.shown().findNavController().navigate(YourAppointmentsFragmentDirections.toPastAppointmentDetail(7999))

        assertEquals(driver.context.getString(R.string.generic_network_error), dialogMessage())
    }
}
