/*
 * Walks the app's screens. Each screen gets up to 5 seconds to start the next one, then its
 * visible texts are printed, and the walk ends at the first screen that starts none.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.content.Intent
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (see README), not a test: starts the stand-in server, launches the app from
 * the manifest's launcher activity, follows the activities it starts and prints each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AppDriver.configure()
    }

    @Test
    fun run() {
        val driver = AppDriver.fresh()
        var screen: Activity? = driver.launch()
        while (screen != null) {
            val current: Activity = screen
            var next: Intent? = null
            // The timeout is swallowed, so next stays null and the loop stops after printing this
            // screen. Printing only after the wait also gives the screen time to load its texts.
            runCatching { driver.waitUntil(5) { next = shadowOf(current).nextStartedActivity; next != null } }
            println("== ${current.javaClass.simpleName}")
            AppDriver.visibleTexts(current.window.decorView).forEach { println("   $it") }
            screen = next?.let { driver.start(it) }
        }
        driver.server.stop()
    }
}
