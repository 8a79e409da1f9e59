package com.galrelor.brandedapp.feature.staff

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.common.graphics.InitialsDrawable
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StaffListFragmentTest {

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

    @Test
    fun theListPagesThroughTheChosenLocationsStaffWithTheirPhotos() {
        driver.follow(driver.launch())
        driver.signIn()
        GlobalContext.get().get<LocationSelectionStorage>().store(102, "bellusriverside", "Bellus Studio Riverside")
        val staff = driver.start(StaffListActivity.getIntent(driver.context))
        val list = staff.findViewById<RecyclerView>(ViewIds.staffList)

        // Riverside's 28 staff: a page of 25, then the rest
        driver.waitUntil { list.adapter?.itemCount == 28 }
        assertTrue(driver.server.requests.count { it == "POST v4.1/customer/employees" } >= 3)
        list.scrollToPosition(6)
        driver.waitUntil { list.findViewHolderForAdapterPosition(6) != null }
        val grace = list.findViewHolderForAdapterPosition(6)!!.itemView
        assertEquals("Grace Lee", grace.findViewById<TextView>(ViewIds.name).text.toString())
        // her photo is asked for; the stand-in has no image, so the row falls back to her initials
        driver.waitUntil { grace.findViewById<ImageView>(ViewIds.picture).drawable is InitialsDrawable }
        assertTrue(driver.server.requests.contains("GET photos/307.jpg"))
    }
}
