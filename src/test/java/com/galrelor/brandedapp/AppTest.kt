/*
 * Base class for tests that drive the whole app. JUnit builds a new instance for each test, so
 * each test gets its own driver and server.
 */
package com.galrelor.brandedapp

import com.bumptech.glide.Glide
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A test that drives the app: points it at a fresh stand-in server, and after each test lets the
 * app's requests settle before the server, Koin and Glide stop.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() = AppDriver.configure()
    }

    protected val driver = AppDriver.fresh()

    @After
    fun stop() {
        // Settling first lets pending answers arrive before the server stops. Stopping Koin lets
        // the next test's Application start it again.
        driver.settle()
        driver.server.stop()
        stopKoin()
        // Glide's images stay in memory with the app of the previous test otherwise
        Glide.tearDown()
    }
}
