/*
 * Checks the location-chosen tooltip on the Book tab. It must show on the first visit after a
 * location is stored, go away on a touch outside it, and not return after leaving the tab and
 * coming back.
 */
package com.galrelor.brandedapp.feature.book

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext

class LocationChosenTooltipTest : AppTest() {

    @Test
    fun theTooltipShowsOnceGoesOnATapOutsideAndDoesNotShowAgain() {
        driver.follow(driver.launch())
        driver.signIn()
        GlobalContext.get().get<LocationSelectionStorage>().store(102, "bellusriverside", "Bellus Studio Riverside")
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java))
        val bar = navigation.findViewById<View>(ViewIds.bottomNav)
        fun tooltip(): View? = navigation.findViewById(ViewIds.tooltip_body)

        driver.tap(bar.findViewById(ViewIds.book_nav))
        driver.waitUntil { tooltip()?.isShown == true }
        // a touch far below the tooltip, on the layer it lies on
        val root = navigation.window.decorView
        val time = SystemClock.uptimeMillis()
        // A raw ACTION_DOWN sent to the decor view at x 5, just above the bottom bar's top, lands
        // outside the tooltip.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5f, bar.top - 5f, 0))
        // The tooltip must be removed from the hierarchy, not merely hidden, for findViewById to
        // return null.
        driver.waitUntil { tooltip() == null }

        driver.tap(bar.findViewById(ViewIds.home_nav))
        driver.tap(bar.findViewById(ViewIds.book_nav))
        driver.waitUntil { navigation.findViewById<View>(ViewIds.container_services)?.isShown == true }
        // Lets more than a second pass since the touch, so a delayed tooltip would have had time
        // to appear before the null check.
        driver.waitUntil { System.currentTimeMillis() > time + 1000 }
        assertNull(tooltip())
    }
}
