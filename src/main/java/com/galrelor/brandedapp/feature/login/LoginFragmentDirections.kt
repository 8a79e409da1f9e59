/*
 * Builds navigation actions out of the login screen. The reset-password action carries no
 * arguments, while the create-account action packs two booleans into a bundle. The private
 * constructor leaves the companion functions as the only way to get these actions.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class LoginFragmentDirections private constructor() {
  companion object {
    fun actionLoginFragmentToResetPasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment)

    fun actionLoginFragmentToCreateAccountFragment(isModal: Boolean = true, allowSkip: Boolean =
        true): NavDirections = ActionLoginFragmentToCreateAccountFragment(isModal, allowSkip)
  }

  private data class ActionLoginFragmentToCreateAccountFragment(
    val isModal: Boolean = true,
    val allowSkip: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_loginFragment_to_createAccountFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // These keys must match the argument names the destination reads. When the caller passes no
      // arguments, both values are true.
      result.putBoolean("isModal", this.isModal)
      result.putBoolean("allowSkip", this.allowSkip)
      return result
    }
  }
}
