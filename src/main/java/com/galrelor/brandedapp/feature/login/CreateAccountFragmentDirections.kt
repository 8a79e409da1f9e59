/*
 * Builds the navigation action from account creation to login, writing the modal and skip flags as
 * Bundle booleans under the keys the login arguments read; the private constructor leaves
 * createAction as the only entry point.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelor.branded.bellusstudio.R

class CreateAccountFragmentDirections private constructor() {
    private data class ActionCreateAccountFragmentToLoginFragment(
        val isModal: Boolean = true,
        val allowSkip: Boolean = true
    ) : NavDirections {
        override fun getActionId() = R.id.action_createAccountFragment_to_loginFragment
        override fun getArguments() = Bundle().apply {
            putBoolean("isModal", isModal)
            putBoolean("allowSkip", allowSkip)
        }
    }

    companion object {
        /**
         * Both flags default to true here, whereas the activity's intent factories default isModal
         * to false.
         */
        fun createAction(isModal: Boolean = true, allowSkip: Boolean = true): NavDirections = ActionCreateAccountFragmentToLoginFragment(isModal, allowSkip)
    }
}
