/*
 * Tests of the staff list and staff detail screens for the chosen location, run on a tall screen.
 * openStaff signs in, stores the location through LocationSelectionStorage, starts
 * StaffListActivity and waits for the expected staff count. openDetail taps a row and waits for
 * the detail's name. services turns the pager to its second page and waits until the pricing
 * list's texts and the number of server requests have both held still for a second. The tests
 * cover paging and photos, the About text, services grouped by category and booking, returning to
 * a staff member, the offline error after recreation and an unknown staff member.
 */
package com.galrelor.brandedapp.feature.staff

import android.app.Activity
import android.graphics.drawable.TransitionDrawable
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// tall enough for a staff member's whole services list
@Config(qualifiers = "h1200dp")
class StaffTest : AppTest() {

    /** The staff list of the location chosen after signing in, once it holds [count] staff. */
    private fun openStaff(locationId: Long, accountName: String, name: String, count: Int): Activity {
        // Each call starts from the app's launch and signs in before the location is stored.
        driver.follow(driver.launch())
        driver.signIn()
        GlobalContext.get().get<LocationSelectionStorage>().store(locationId, accountName, name)
        val staff = driver.start(StaffListActivity.getIntent(driver.context))
        // Waiting for the exact count holds the wait until every page has arrived; Riverside's 28
        // come as 25 and then 3.
        driver.waitUntil { staff.findViewById<RecyclerView>(ViewIds.staffList)?.adapter?.itemCount == count }
        return staff
    }

    /** Downtown's staff list: Anna, Chloe, David, Fiona, Marco (Elena has left). */
    private fun openDowntownStaff() = openStaff(101, "bellusdowntown", "Bellus Studio Downtown", 5)

    /** Riverside's 28 staff, by first name: a page of 25, then the rest. */
    private fun openRiversideStaff() = openStaff(102, "bellusriverside", "Bellus Studio Riverside", 28)

    /** Taps the list's row at [position] and waits for the detail's name. */
    private fun openDetail(staff: Activity, position: Int, name: String) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so the tap waits
        // for it.
        driver.waitUntil { staff.findViewById<RecyclerView>(ViewIds.staffList)?.findViewHolderForAdapterPosition(position) != null }
        driver.tap(staff.findViewById<RecyclerView>(ViewIds.staffList).findViewHolderForAdapterPosition(position)!!.itemView)
        // The detail counts as open only once it shows the expected name.
        driver.waitUntil { staff.findViewById<TextView>(ViewIds.staffName)?.text?.toString() == name }
    }

    /**
     * Turns to the Services page and waits until its list and the requests to the server have both
     * held still for a second; gives the list's texts in order.
     */
    private fun services(staff: Activity): List<String> {
        // Page index 1 is Services; the tabs read About, then Services.
        staff.findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        // Holds the last seen list texts together with the request count, so a new request counts
        // as a change even when the texts stay the same.
        var last = emptyList<String>() to 0
        var since = System.currentTimeMillis()
        driver.waitUntil {
            val list = staff.findViewById<RecyclerView>(ViewIds.pricingList)?.let { AppDriver.visibleTexts(it) }.orEmpty()
            val now = list to driver.server.requests.size
            // Any change restarts the one-second quiet period; for example, a request at 500 ms
            // moves the earliest finish to about 1500 ms.
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            }
            // An empty list never satisfies the wait, however long it stays unchanged.
            list.isNotEmpty() && System.currentTimeMillis() - since > 1000
        }
        // The texts returned are those that stayed still through the quiet period.
        return last.first
    }

    @Test
    fun theListPagesThroughTheChosenLocationsStaffWithTheirPhotos() {
        val staff = openRiversideStaff()
        val list = staff.findViewById<RecyclerView>(ViewIds.staffList)

        // Riverside's list is expected to take at least three POSTs to the employees endpoint, not
        // one.
        assertTrue(driver.server.requests.count { it == "POST v4.1/customer/employees" } >= 3)
        list.scrollToPosition(6)
        // Scrolling lays the row out only later, so its holder is awaited.
        driver.waitUntil { list.findViewHolderForAdapterPosition(6) != null }
        val grace = list.findViewHolderForAdapterPosition(6)!!.itemView
        assertEquals("Grace Lee", grace.findViewById<TextView>(ViewIds.name).text.toString())
        // her photo loads and fades in over the placeholder
        driver.waitUntil { grace.findViewById<ImageView>(ViewIds.picture).drawable is TransitionDrawable }
        // The photo is fetched by the same id, 307, that the booking path uses for Grace.
        assertTrue(driver.server.requests.contains("GET photos/307.jpg"))
    }

    @Test
    fun theAboutPageShowsTheBio() {
        val staff = openDowntownStaff()
        openDetail(staff, 0, "Anna Berg")

        val tabs = staff.findViewById<TabLayout>(ViewIds.tabLayout)
        // The detail has exactly two tabs, in this order.
        assertEquals(listOf("About", "Services"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        driver.waitUntil { staff.findViewById<TextView>(ViewIds.staffBio)?.isShown == true }
        assertEquals("Colour specialist with ten years at the chair.", staff.findViewById<TextView>(ViewIds.staffBio).text.toString())
    }

    @Test
    fun theServicesPageGroupsTheStaffPricesByCategoryAndBooksOne() {
        val staff = openRiversideStaff()
        // Grace Lee is at adapter position 6 of Riverside's list.
        openDetail(staff, 6, "Grace Lee")

        // the requests settle; the chosen location's services; Balayage is not bookable online; Grace's own prices
        assertEquals(listOf("Colour", "Highlights", "2 hr • $120.00", "Book", "Root touch-up", "1 hr • $65.00", "Book",
            "Hair", "Blow-dry", "30 min • $35.00", "Book", "Updo", "1 hr • $55.00", "Book", "Women's cut", "45 min • $65.00", "Book"),
            services(staff))

        // Position 1 is the Highlights row, right after the Colour header at position 0.
        val highlights = staff.findViewById<RecyclerView>(ViewIds.pricingList).findViewHolderForAdapterPosition(1)!!.itemView
        driver.tap(highlights.findViewById(ViewIds.bookAction))
        val web = shadowOf(staff).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, web.component!!.className)
        // The booking page's path ends with the service id and Grace's id, 307.
        assertTrue(web.getStringExtra("INTENT_EXTRA.PATH_SEGMENTS")!!.endsWith("service/918/-/availability/provider/307"))
    }

    @Test
    fun returningToAStaffMemberAfterAnotherKeepsTheHeadersRight() {
        val staff = openDowntownStaff()
        // Visits Fiona, then Chloe, then Fiona again, letting each services list settle so its
        // data is cached before leaving.
        openDetail(staff, 3, "Fiona Walsh")
        services(staff)
        staff.onBackPressed()
        // Chloe does manicures too; her list takes the cached manicure over
        openDetail(staff, 1, "Chloe Martin")
        services(staff)
        staff.onBackPressed()
        openDetail(staff, 3, "Fiona Walsh")

        // Fiona's list keeps its Nails and Spa headers over the right rows, even after Chloe's
        // visit.
        assertEquals(listOf("Nails", "Manicure", "30 min • $25.00", "Book", "Spa", "Facial", "50 min • $65.00", "Book",
            "Massage", "1 hr • $75.00", "Book"), services(staff))
    }

    @Test
    fun refreshedTwiceOfflineThenTurnedTheServicesPageSaysSo() {
        driver.follow(driver.launch())
        driver.signIn()
        GlobalContext.get().get<LocationSelectionStorage>().store(101, "bellusdowntown", "Bellus Studio Downtown")
        val controller = Robolectric.buildActivity(StaffListActivity::class.java, StaffListActivity.getIntent(driver.context)).setup()
        driver.waitUntil { controller.get().findViewById<RecyclerView>(ViewIds.staffList)?.adapter?.itemCount == 5 }
        openDetail(controller.get(), 0, "Anna Berg")
        services(controller.get())

        // With no active network, the app sees the device as offline.
        shadowOf(driver.context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // The services page is found by going from the nav host to its primary fragment, then to
        // that fragment's single StaffPricingOptionsFragment.
        val host = controller.get().supportFragmentManager.findFragmentById(ViewIds.staffListHostFragment)!!
        val page = host.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<StaffPricingOptionsFragment>().single()
        // the first refresh drops the cached services, the second finds none to count
        page.onRefresh()
        // Letting the first refresh finish before the second one runs.
        driver.settle()
        page.onRefresh()
        // The second refresh must end in an error on the count.
        driver.waitUntil { page.model.pricingOptionCount.value is Result.Error }

        // as a rotation does
        controller.recreate()
        val staff = controller.get()
        // After recreation the pager's adapter is set up later, so the page is turned only once it
        // exists.
        driver.waitUntil { staff.findViewById<ViewPager>(ViewIds.pager)?.adapter != null }
        staff.findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        driver.waitUntil { staff.findViewById<TextView>(ViewIds.primary_message)?.isShown == true }
        // The recreated services page must show the no-network message, not a generic one.
        assertEquals(driver.context.getString(R.string.no_network_error), staff.findViewById<TextView>(ViewIds.primary_message).text.toString())
    }

    @Test
    fun anUnknownStaffMemberShowsTheErrorMessage() {
        val staff = openDowntownStaff()
        val host = (staff as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(ViewIds.staffListHostFragment) as NavHostFragment
        // Navigates straight to the detail for id 399, which is not one of Downtown's listed
        // staff.
        host.navController.navigate(StaffListFragmentDirections.actionStaffListFragmentToStaffDetailFragment(399))

        driver.waitUntil { staff.findViewById<TextView>(ViewIds.message)?.isShown == true }
        assertEquals(driver.context.getString(R.string.generic_network_error), staff.findViewById<TextView>(ViewIds.message).text.toString())
        // The detail did request employee 399 before showing the generic error.
        assertTrue(driver.server.requests.contains("GET v4.1/customer/employee/399"))
    }
}
