/*
 * Holds the single required email address for the email-sent screen and converts it to and from a
 * Bundle under the key emailSentAddress.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class EmailSentFragmentArgs(
    val emailSentAddress: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("emailSentAddress", this.emailSentAddress)
        return __outBundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): EmailSentFragmentArgs {
            // Sets the class loader before reading, so the Bundle can unpack its values with this
            // class's loader.
            __bundle.setClassLoader(EmailSentFragmentArgs::class.java.classLoader)
            val __emailSentAddress : String?
            if (__bundle.containsKey("emailSentAddress")) {
                __emailSentAddress = __bundle.getString("emailSentAddress")
                if (__emailSentAddress == null) {
                    throw IllegalArgumentException("Argument \"emailSentAddress\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"emailSentAddress\" is missing and does not have an android:defaultValue")
            }
            return EmailSentFragmentArgs(__emailSentAddress)
        }
    }
}
