package com.galrelor.brandedapp.feature.location

import android.content.Intent

/**
 * Receives the intent that opens the location chooser; the listener decides how to start it.
 */
interface OnChooseLocationListener {
    fun handleIntent(intent: Intent)
}
