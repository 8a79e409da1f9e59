/*
 * Covers sign-up through the authentication activity. createAccount takes the app through its
 * start, opens the create-account form, fills every field with only the email varying, and taps
 * the button. Each test then waits for its own outcome: either the activity finishes with a new
 * customer in the server's store, or the email field shows an error.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.widget.EditText
import android.widget.Spinner
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

class CreateAccountFragmentTest : AppTest() {

    /** Fills the form once the locations are in the spinner, and submits it. */
    private fun createAccount(email: String): Activity {
        driver.follow(driver.launch())
        val auth = driver.start(AuthenticationActivity.createAccountIntent(driver.context))
        // A spinner adapter is the sign that the preferred-location spinner is filled and the form
        // is ready.
        driver.waitUntil { auth.findViewById<Spinner>(ViewIds.preferredLocation).adapter != null }
        mapOf(ViewIds.firstName to "Ann", ViewIds.lastName to "Lee", ViewIds.email to email,
            ViewIds.password to "Newpass123", ViewIds.phone to "(555) 010-2000")
            .forEach { (id, text) -> auth.findViewById<EditText>(id).setText(text) }
        driver.tap(auth.findViewById(ViewIds.createAccountButton))
        return auth
    }

    @Test
    fun aNewAccountIsCreatedAndSignedIn() {
        val auth = createAccount("ann@bellus.example")

        driver.waitUntil { auth.isFinishing }
        // RESULT_OK tells the caller that sign-up succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        assertTrue(StubServer.list(driver.server.store["customers"]).any { StubServer.map(it)["Email"] == "ann@bellus.example" })
        // A token request as the very last call shows that the new account was signed in after
        // being created.
        assertEquals("POST v5/consumer/auth/connect/token", driver.server.requests.last())
    }

    @Test
    fun anEmptyEmailIsFlaggedOnTheForm() {
        val auth = createAccount("")

        driver.waitUntil { auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error != null }
        assertEquals(driver.context.getString(R.string.validation_email_missing),
            auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error.toString())
    }
}
