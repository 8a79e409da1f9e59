package com.galrelor.brandedapp.feature.home

import android.content.Intent
import android.view.View
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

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
    fun signedOutTheHomeOffersSignInAndCreateAccount() {
        driver.follow(driver.launch())
        val home = driver.start(Intent(driver.context, NavigationActivity::class.java))

        driver.waitUntil { home.findViewById<View>(ViewIds.loggedOutState)?.isShown == true }
        assertTrue(home.findViewById<View>(ViewIds.createAccount).isShown)
        driver.tap(home.findViewById(ViewIds.signIn))
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
