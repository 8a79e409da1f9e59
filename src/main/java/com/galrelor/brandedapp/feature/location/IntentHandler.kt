/*
 * Declares a single hook for types that receive an Android Intent to handle.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Intent

interface IntentHandler {
    fun handleIntent(intent: Intent)
}
