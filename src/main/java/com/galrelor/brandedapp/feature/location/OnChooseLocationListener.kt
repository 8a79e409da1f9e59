package com.galrelor.brandedapp.feature.location

/**
 * Receives the intent that opens the location chooser and decides how to start it: the
 * [IntentHandler] contract under the name the select-location prompt uses.
 */
typealias OnChooseLocationListener = IntentHandler
