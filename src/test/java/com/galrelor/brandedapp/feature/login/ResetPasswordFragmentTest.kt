/*
 * Tests the password-reset flow, which starts from the login screen in the same authentication
 * activity. resetPassword taps forgot password, waits for the reset form, fills the name and
 * email, and sends it. Outcomes are read from that same activity: the email-sent message, a field
 * error, or an error dialog. The second test resends on the same form after the field error.
 */
package com.galrelor.brandedapp.feature.login

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ResetPasswordFragmentTest : AppTest() {

    /** Goes from the login screen to the reset form, fills it and sends it. */
    private fun resetPassword(email: String): Activity {
        driver.follow(driver.launch())
        val auth = driver.start(AuthenticationActivity.createLoginIntent(driver.context))
        // The reset form replaces the login form within the same activity.
        driver.tap(auth.findViewById(ViewIds.forgotPassword))
        // The login form has no first-name field, so its appearance shows that the reset form is
        // in place.
        driver.waitUntil { auth.findViewById<EditText>(ViewIds.firstName) != null }
        auth.findViewById<EditText>(ViewIds.firstName).setText("Jane")
        auth.findViewById<EditText>(ViewIds.email).setText(email)
        driver.tap(auth.findViewById(ViewIds.sendEmail))
        return auth
    }

    @Test
    fun aKnownEmailLeadsToTheEmailSentScreenWithTheAddress() {
        val auth = resetPassword("jane@bellus.example")

        driver.waitUntil { auth.findViewById<TextView>(ViewIds.message) != null }
        // The expected message is the resource string formatted with the address that was sent.
        assertEquals(driver.context.getString(R.string.email_sent_message, "jane@bellus.example"),
            auth.findViewById<TextView>(ViewIds.message).text.toString())
    }

    @Test
    fun anEmptyEmailIsFlaggedAndAnUnknownOneGetsTheResetError() {
        val auth = resetPassword("")
        driver.waitUntil { auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error != null }
        assertEquals(driver.context.getString(R.string.validation_email_missing),
            auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error.toString())

        // The same form is reused: a new address is typed and sent again, without reopening
        // anything.
        auth.findViewById<EditText>(ViewIds.email).setText("nobody@bellus.example")
        driver.tap(auth.findViewById(ViewIds.sendEmail))
        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(driver.context.getString(R.string.reset_password_error),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
