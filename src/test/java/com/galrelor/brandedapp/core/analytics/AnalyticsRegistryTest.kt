/*
 * Checks that a tap on the home menu is written to Amplitude's on-device event store. The class
 * manages its own driver instead of extending AppTest, and it reads the store's SQLite file
 * directly to see the kept events.
 */
package com.galrelor.brandedapp.core.analytics

import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.RecyclerView
import com.amplitude.api.Amplitude
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsRegistryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun pointTheAppAtTheServer() {
            AppDriver.configure()
            // Amplitude keeps its client and its store in static maps, which outlive the
            // Application of an earlier test class; this class's Application starts them anew.
            listOf(Amplitude::class.java, Class.forName("com.amplitude.api.DatabaseHelper")).forEach {
                (it.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            }
        }
    }

    private val driver = AppDriver.fresh()

    @After
    fun stop() {
        driver.server.stop()
        stopKoin()
    }

    /**
     * The events Amplitude keeps on the device while it is offline, read apart from Amplitude's own
     * connection, which it closes after each write; none while its store is still being made.
     */
    private fun keptEvents(): List<String> = runCatching {
        // Any failure, such as a missing file or table, yields an empty list, so callers simply
        // keep polling.
        SQLiteDatabase.openDatabase(driver.context.getDatabasePath("com.amplitude.api").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT event FROM events", null).use { rows ->
                generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList()
            }
        }
    }.getOrDefault(emptyList())

    @Test
    fun aTapOnTheHomeMenuIsKeptByTheOfflineAmplitudeStore() {
        // Following the first activity the launcher starts lets the app's start-up run before Home
        // is opened directly.
        driver.follow(driver.launch())
        val home = driver.start(android.content.Intent(driver.context, HomeActivity::class.java))
        val menu = home.findViewById<RecyclerView>(ViewIds.menuList)
        // The menu rows arrive after loading, so the test waits until there is at least one row
        // before tapping.
        driver.waitUntil { menu.childCount > 0 }
        driver.tap(menu.getChildAt(0))

        // Each stored event is a JSON string, so a substring match on its event_type is enough.
        driver.waitUntil { keptEvents().any { it.contains("\"event_type\":\"(home)|tap ") } }
    }
}
