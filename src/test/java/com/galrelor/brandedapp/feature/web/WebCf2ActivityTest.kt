/*
 * Tests the web booking screen against the driver's fake server. openBooking launches the app,
 * stores a location and starts the screen for a booking path. A test either signs in first through
 * SubmitLogin or later through signIn, which completes the sign-in screen the web screen started
 * for a result and hands that result back. ask plays the page's side of the JavaScript tunnel,
 * passing a JSON signal to the object registered on the WebView as "Android", and answerTo waits
 * for the app's bmaClient.respond script and takes out its JSON argument, which data parses with
 * Moshi so single fields can be checked.
 */
package com.galrelor.brandedapp.feature.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.android.webtunnel.webview.SignalHandler
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

class WebCf2ActivityTest : AppTest() {
    /**
     * A getter, so every use reads the Koin instance current at that moment rather than one
     * captured when the test object was made.
     */
    private val koin get() = GlobalContext.get()

    /** The booking page of the Riverside location, as the home's "Book" item opens it. */
    private fun openBooking(): Activity {
        driver.follow(driver.launch())
        koin.get<LocationSelectionStorage>().store(102L, "bellusriverside", "Bellus Studio Riverside")
        // With the location stored just before, the first test expects this to load
        // location/<account name>/service-menu on the fake server.
        return driver.start(WebCf2Activity.createIntentWithPathSegments(driver.context, "Book", "service-menu"))
    }

    private fun webView(web: Activity) = web.findViewById<WebView>(ViewIds.webView)

    /**
     * A main-frame GET made by a user gesture with no headers, so only the URL differs between the
     * links tested.
     */
    private fun link(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** Sends [payload] as the page's signal [id] through the tunnel and returns the script the app answers with. */
    private fun ask(web: Activity, id: String, payload: String): String {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, so the
        // tunnel can be called here as the page would.
        val tunnel = shadowOf(webView(web)).getJavascriptInterface("Android") as SignalHandler
        // The payload is placed in raw, so it must already be valid JSON.
        val signal = """{"id":"$id","senderID":"page","payload":$payload}"""
        // canAnswer must accept the signal before answer is called.
        assertTrue(tunnel.canAnswer(signal))
        tunnel.answer(signal)
        return answerTo(web, id)
    }

    private fun answerTo(web: Activity, id: String): String {
        val prefix = "bmaClient.respond(\"$id\", "
        // Only the most recent script is looked at, so the answer has to be the last one evaluated
        // when polled; orEmpty covers a WebView that has run none.
        driver.waitUntil { shadowOf(webView(web)).lastEvaluatedJavascript.orEmpty().startsWith(prefix) }
        // For bmaClient.respond("1", {"data":{}}); this leaves {"data":{}}.
        return shadowOf(webView(web)).lastEvaluatedJavascript.removePrefix(prefix).removeSuffix(");")
    }

    /** Signs in on the screen [web] started for it and hands [web] its result. */
    private fun signIn(web: Activity) {
        // Robolectric records the sign-in screen the web screen asked for instead of starting it,
        // so it is started here by hand.
        val signIn = shadowOf(web).nextStartedActivityForResult
        val auth = driver.start(signIn.intent)
        auth.findViewById<EditText>(ViewIds.email).setText("jane@bellus.example")
        auth.findViewById<EditText>(ViewIds.password).setText("Secret123!")
        driver.tap(auth.findViewById(ViewIds.signIn))
        // The sign-in screen finishing means it has set its result.
        driver.waitUntil { auth.isFinishing }
        // Robolectric does not pass the result back by itself, so it is delivered to the web
        // screen with the request's intent, code and data.
        shadowOf(web).receiveResult(signIn.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
    }

    /**
     * The token request the page sends; identityType chooses which kind of token comes back.
     */
    private fun token(identityType: String) =
        """{"messageType":"request","data":{"resource":"token","parameters":{"identityType":"$identityType"}}}"""

    @Suppress("UNCHECKED_CAST")
    private fun data(response: String) =
        Moshi.Builder().build().adapter(Map::class.java).fromJson(response)!!["data"] as Map<String, Any?>

    @Test
    fun theBookingPageOfTheChosenLocationLoadsAfterSignInAndHandsOnATelLink() {
        val web = openBooking()
        // The page loads only after this sign-in, as the next assertion checks.
        signIn(web)

        val view = webView(web)
        // The URL joins the stored account name, the requested path and source=app_bma.
        assertEquals(driver.server.url + "location/bellusriverside/service-menu?source=app_bma", shadowOf(view).lastLoadedUrl)
        val client = shadowOf(view).webViewClient
        // false keeps a link to the same server's location pages inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, link(driver.server.url + "location/bellusriverside/checkout")))
        // A link to another host is taken out of the WebView.
        assertTrue(client.shouldOverrideUrlLoading(view, link("https://elsewhere.example/")))
        // A tel link is taken out too, and the next lines check that it became a dial intent
        // carrying the same number.
        assertTrue(client.shouldOverrideUrlLoading(view, link("tel:555-0102")))
        val dial = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:555-0102", dial.dataString)
    }

    @Test
    fun thePageGetsTheVersionAndBothTokensThroughTheTunnel() {
        // Signing in through the interactor ahead of time lets the page load without the sign-in
        // screen.
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        val web = openBooking()
        val view = webView(web)
        // the page's first resource brings the tunnel's script in
        shadowOf(view).webViewClient.onLoadResource(view, shadowOf(view).lastLoadedUrl)
        // The wait ends once the script defining AndroidP2PClient has been evaluated; the next
        // assertion checks that it registers bmaClient, the name answerTo looks for.
        driver.waitUntil { shadowOf(view).lastEvaluatedJavascript.orEmpty().contains("window.AndroidP2PClient = class") }
        assertTrue(shadowOf(view).lastEvaluatedJavascript.contains("DefaultSignalServer.register(bmaClient);"))

        assertEquals("""{"data":{"major":1,"minor":0,"patch":0}}""",
            ask(web, "1", """{"messageType":"request","data":{"resource":"api-version"}}"""))
        // The api-client token is a Bearer token that carries no customer id.
        val anonymous = data(ask(web, "2", token("api-client")))
        assertEquals("Bearer", anonymous["tokenType"])
        assertFalse(anonymous.containsKey("customerID"))
        val user = data(ask(web, "3", token("consumer")))
        assertEquals(5001.0, user["customerID"])
        // The consumer token is tied to the signed-in customer and differs from the api-client
        // one.
        assertTrue(user["accessToken"] != anonymous["accessToken"])
    }

    @Test
    fun anUnknownRequestGetsNotFoundAndAUserTokenWhileSignedOutIsAnsweredAfterSigningInAgain() {
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        val web = openBooking()

        // An unknown resource is answered with a not-found error whose title and detail are empty.
        assertEquals("""{"error":{"code":"not-found","title":"","detail":""}}""",
            ask(web, "1", """{"messageType":"request","data":{"resource":"opening-hours"}}"""))

        // Signs out while the page stays open.
        koin.get<LogoutUser>().execute().blockingFirst()
        val tunnel = shadowOf(webView(web)).getJavascriptInterface("Android") as SignalHandler
        // Sent directly rather than through ask, since no answer comes until the user signs in
        // again.
        tunnel.answer("""{"id":"2","senderID":"page","payload":${token("consumer")}}""")
        // A consumer token asked for while signed out brings up the session-expired dialog instead
        // of an answer.
        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(driver.context.getString(R.string.web_session_expired),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The expiry is also logged under the ConsoleAnalyticsLogger tag.
        assertTrue(ShadowLog.getLogsForTag("ConsoleAnalyticsLogger").any { it.msg.contains("loginError.sessionExpired") })

        // signing in again answers the waiting request
        driver.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        signIn(web)
        // The reply still carries id 2 and now has the customer id.
        assertEquals(5001.0, data(answerTo(web, "2"))["customerID"])
    }
}
