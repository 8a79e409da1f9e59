/*
 * Walks the bottom navigation of NavigationActivity. It taps each tab and reads the current
 * destination from the nav host's child fragment manager. The tab loop ends on the location tab
 * because the business-hours and social-media buttons tapped next live on that screen. The test
 * also checks that the bar is shown on tab screens, hidden on the hours screen, and that back and
 * up return to the location details.
 */
package com.galrelor.brandedapp.feature.navigation

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.appointments.YourAppointmentsFragment
import com.galrelor.brandedapp.feature.book.BookFragment
import com.galrelor.brandedapp.feature.home.HomeFragment
import com.galrelor.brandedapp.feature.location.BusinessHoursFragment
import com.galrelor.brandedapp.feature.location.LocationDetailFragment
import com.galrelor.brandedapp.feature.more.MoreFragment
import com.galrelor.brandedapp.feature.social.SocialMediaFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NavigationActivityTest : AppTest() {

    @Test
    fun eachTabOpensItsScreenTheBarHidesAwayFromTopLevelScreensAndUpGoesBack() {
        driver.follow(driver.launch())
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java)) as FragmentActivity
        val host = navigation.supportFragmentManager.findFragmentById(ViewIds.navHostFragment)!!
        // The primary navigation fragment of the host's child manager is the destination currently
        // shown.
        fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment
        val bar = navigation.findViewById<View>(ViewIds.bottomNav)

        assertTrue(shown() is HomeFragment)
        for ((tab, screen) in listOf(
            ViewIds.book_nav to BookFragment::class.java,
            ViewIds.appointment_nav to YourAppointmentsFragment::class.java,
            ViewIds.more_nav to MoreFragment::class.java,
            ViewIds.home_nav to HomeFragment::class.java,
            ViewIds.location_detail_nav to LocationDetailFragment::class.java
        )) {
            driver.tap(bar.findViewById(tab))
            driver.waitUntil { screen.isInstance(shown()) }
            // Every tab screen keeps the bar visible.
            assertTrue(bar.isShown)
        }

        driver.tap(navigation.findViewById(ViewIds.businessHours))
        driver.waitUntil { shown() is BusinessHoursFragment }
        // The bar hides on the hours screen, which is not a tab.
        assertFalse(bar.isShown)
        navigation.onBackPressed()
        driver.waitUntil { shown() is LocationDetailFragment && bar.isShown }

        driver.tap(navigation.findViewById(ViewIds.socialMedia))
        driver.waitUntil { shown() is SocialMediaFragment }
        val toolbar = shown()!!.requireView().findViewById<Toolbar>(ViewIds.app_toolbar)
        // The toolbar's only ImageButton is taken as the up button. single fails if there are none
        // or several.
        driver.tap((0 until toolbar.childCount).map(toolbar::getChildAt).single { it is ImageButton })
        driver.waitUntil { shown() is LocationDetailFragment }
    }
}
