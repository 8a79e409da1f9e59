/*
 * Signs in, stops the stub server, then opens Home and checks that it ends in an error state with
 * the welcome view shown and the loading icon not visible. The test waits for any state, then
 * advances the main looper by one second so delayed view updates run before the checks.
 */
package com.galrelor.brandedapp.feature.home

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class HomeServerDownTest : AppTest() {

    @Test
    fun theSignedInHomeWithTheServerDownStopsLoadingAndShowsTheWelcome() {
        driver.follow(driver.launch())
        driver.signIn()
        driver.server.stop()

        val home = driver.start(Intent(driver.context, NavigationActivity::class.java))

        val host = (home as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
        // single requires the navigation host to hold exactly one fragment, the HomeFragment.
        val fragment = host.childFragmentManager.fragments.single() as HomeFragment
        driver.waitUntil { fragment.model.homeState.value != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(fragment.model.homeState.value is Result.Error)
        assertEquals(View.VISIBLE, home.findViewById<View>(ViewIds.welcomeView).visibility)
        assertNotEquals(View.VISIBLE, home.findViewById<View>(ViewIds.loadingIcon).visibility)
    }
}
