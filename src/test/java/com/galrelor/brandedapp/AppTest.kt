package com.galrelor.brandedapp

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * A test that drives the app: points it at a fresh stand-in server, and after each test lets the
 * app's requests settle before the server and Koin stop.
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
        driver.settle()
        driver.server.stop()
        stopKoin()
    }
}
