/*
 * Timber tree that writes to the Android log through Log.println, leaving the throwable argument
 * unused.
 */
package com.galrelor.brandedapp.logging

import android.util.Log
import timber.log.Timber

// Passes on only warnings and errors.
class ReleaseLogTree : Timber.Tree() {
    override fun isLoggable(tag: String?, priority: Int): Boolean =
        priority in listOf(Log.WARN, Log.ERROR)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // The priority is checked again here, so a direct call with DEBUG or INFO writes nothing.
        if (isLoggable(tag, priority)) {
            Log.println(priority, tag, message)
        }
    }
}
