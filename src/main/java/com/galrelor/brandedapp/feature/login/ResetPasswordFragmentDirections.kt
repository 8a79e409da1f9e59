/*
 * Builds the navigation action from reset-password to the email-sent screen, carrying the address
 * as a string argument.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class ResetPasswordFragmentDirections private constructor() {
  companion object {
    fun toEmailSentFragment(emailSentAddress: String): NavDirections =
        ActionResetPasswordFragmentToEmailSentFragment(emailSentAddress)
  }

  private data class ActionResetPasswordFragmentToEmailSentFragment(
    val emailSentAddress: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_resetPasswordFragment_to_emailSentFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // This key must match the argument name the email-sent destination reads.
      result.putString("emailSentAddress", this.emailSentAddress)
      return result
    }
  }
}
