package com.galrelor.brandedapp.feature.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.appointments.AppointmentsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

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
    fun theLegacyMenuOpensAppointments() {
        driver.follow(driver.launch())
        val home = driver.start(Intent(driver.context, HomeActivity::class.java))
        val menu = home.findViewById<RecyclerView>(ViewIds.menuList)

        driver.waitUntil { (menu.adapter?.itemCount ?: 0) > 0 && menu.childCount > 0 }
        val item = (0 until menu.childCount).map(menu::getChildAt)
            .single { AppDriver.visibleTexts(it) == listOf("Manage appointments") }
        driver.tap(item)
        assertEquals(AppointmentsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
