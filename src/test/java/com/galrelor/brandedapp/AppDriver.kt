/*
 * Runs the app under Robolectric against a stub server. configure fixes the server address once
 * per JVM, fresh starts a server on that address, and launch, start, follow and tap move through
 * the screens. Every wait goes through waitUntil, which alternates running the main looper with
 * short sleeps so that background threads can finish.
 */
package com.galrelor.brandedapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galrelor.branded.bellusstudio.BellusStudioApplication
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.net.ServerSocket
import java.time.Duration

/**
 * Drives the app as a person would under Robolectric: starts the stand-in server, points the app
 * at it, launches the manifest's launcher activity and follows the activities it starts.
 */
class AppDriver private constructor(val server: StubServer) {

    /**
     * A getter, so it always returns the Application that Robolectric made for the running test.
     */
    val context: BellusStudioApplication get() = ApplicationProvider.getApplicationContext()

    /** Launches the launcher activity of the manifest. */
    fun launch(): Activity {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        return start(launcher)
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Lets background work and the main looper run until [done] holds, or fails after [seconds]. */
    fun waitUntil(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            // The looper runs before each check, so done is tested at least once even if the time
            // is already up.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            // Sleeping rather than spinning gives background threads time to post their results.
            Thread.sleep(25)
        }
    }

    /**
     * Taps [view] the way a person does: not within a second of the previous tap. The second after
     * it is let run too, so the app's shared tap debounce is open again before the test ends and
     * Robolectric drops the main looper's pending messages.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        check(view.performClick()) { "Nothing handles the tap" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Waits for [activity] to start another activity, then starts that one. */
    fun follow(activity: Activity): Activity {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so each started activity is followed
        // only once.
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return start(next!!)
    }

    /**
     * Lets the app finish what it asked the server for: returns once no request has come for a
     * second. A test that ends while the app still loads calls it, so no answer reaches the app
     * after the test has stopped Koin.
     */
    fun settle() {
        // -1 can't match a real count, so the first round records the count and starts the quiet
        // clock.
        var seen = -1
        var quietSince = 0L
        waitUntil {
            if (server.requests.size != seen) {
                seen = server.requests.size
                quietSince = System.currentTimeMillis()
            }
            // Any new request resets the clock, so a steady stream of requests runs into
            // waitUntil's 20 s timeout.
            System.currentTimeMillis() - quietSince > 1000
        }
    }

    /** Signs the seed's customer in through the login screen and waits for it to close. */
    fun signIn() {
        val auth = start(AuthenticationActivity.createLoginIntent(context))
        auth.findViewById<EditText>(ViewIds.email).setText("jane@bellus.example")
        auth.findViewById<EditText>(ViewIds.password).setText("Secret123!")
        tap(auth.findViewById(ViewIds.signIn))
        // waitUntil fails after 20 s if the screen never finishes.
        waitUntil { auth.isFinishing }
    }

    companion object {
        /**
         * Points the app at the stand-in server's address. The Application reads it when it
         * starts, so call this from @BeforeClass.
         */
        fun configure() {
            if (System.getProperty(BellusStudioApplication.SERVER_URL_PROPERTY) == null) {
                // Port 0 asks the OS for a free port. The socket closes at once so the server can
                // bind to it, and later test classes reuse the property that is already set.
                val port = ServerSocket(0).use { it.localPort }
                System.setProperty(BellusStudioApplication.SERVER_URL_PROPERTY, "http://127.0.0.1:$port/")
            }
        }

        /** A stand-in server with the seed data, on the address the app was pointed at. */
        fun fresh(): AppDriver {
            configure()
            val port = System.getProperty(BellusStudioApplication.SERVER_URL_PROPERTY).toHttpUrl().port
            return AppDriver(StubServer(port = port).start())
        }

        /** The texts a person would see in [root], in layout order. */
        fun visibleTexts(root: View): List<String> = when {
            // A hidden view is skipped along with its whole subtree. Blank texts are dropped, and
            // an EditText counts because it is a TextView.
            !root.isShown -> emptyList()
            root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
            root is ViewGroup -> (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
