/*
 * Tests the login form inside the authentication activity. signIn opens the form, types both
 * fields and taps sign in, then returns without waiting. Each test waits for its own result: a
 * server rejection shown as an alert dialog, or a missing email flagged on the field.
 */
package com.galrelor.brandedapp.feature.login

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

class LoginFragmentTest : AppTest() {

    /**
     * Returns the activity right after the tap, so the caller decides what to wait for.
     */
    private fun signIn(email: String, password: String) = driver.start(AuthenticationActivity.createLoginIntent(driver.context)).also {
        it.findViewById<EditText>(ViewIds.email).setText(email)
        it.findViewById<EditText>(ViewIds.password).setText(password)
        driver.tap(it.findViewById(ViewIds.signIn))
    }

    @Test
    fun aWrongPasswordShowsTheIncorrectPasswordDialog() {
        driver.follow(driver.launch())
        signIn("jane@bellus.example", "Wrong123!")

        // The newest dialog is polled until it shows. It is then cast to AlertDialog so its
        // message view can be read through android.R.id.message.
        driver.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(driver.context.getString(R.string.sign_in_incorrect_email_password), message.toString())
    }

    @Test
    fun anEmptyEmailIsFlaggedOnTheForm() {
        // This test skips the app start; the empty email is caught on the form itself.
        val auth = signIn("", "Secret123!")

        driver.waitUntil { auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error != null }
        assertEquals(driver.context.getString(R.string.validation_email_missing),
            auth.findViewById<TextInputLayout>(ViewIds.emailLayout).error.toString())
    }
}
