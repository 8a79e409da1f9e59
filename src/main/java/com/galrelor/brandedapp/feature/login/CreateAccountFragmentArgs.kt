/*
 * Moves the two create-account screen flags between a navigation Bundle and a typed value.
 * toBundle writes isModal and allowSkip under fixed keys, and fromBundle reads them back under the
 * same keys, so the key strings in both methods must stay identical.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreateAccountFragmentArgs(
    val isModal: Boolean = true,
    val allowSkip: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putBoolean("isModal", this.isModal)
        __outBundle.putBoolean("allowSkip", this.allowSkip)
        return __outBundle
    }

    companion object {
        /**
         * An absent argument takes its default, true.
         */
        @JvmStatic
        fun fromBundle(__bundle: Bundle): CreateAccountFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            __bundle.setClassLoader(CreateAccountFragmentArgs::class.java.classLoader)
            val __isModal : Boolean = if (__bundle.containsKey("isModal")) __bundle.getBoolean("isModal") else true
            val __allowSkip : Boolean = if (__bundle.containsKey("allowSkip")) __bundle.getBoolean("allowSkip") else true
            return CreateAccountFragmentArgs(__isModal, __allowSkip)
        }
    }
}
