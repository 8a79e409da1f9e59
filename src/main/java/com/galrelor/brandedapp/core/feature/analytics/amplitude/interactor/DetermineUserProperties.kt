package com.galrelor.brandedapp.core.feature.analytics.amplitude.interactor

import com.galrelor.brandedapp.core.analytics.location.LocationInfoProvider

/**
 * Supplies the user properties sent with each analytics event; the same class as
 * [LocationInfoProvider], which the Amplitude logger reads them from.
 */
typealias DetermineUserProperties = LocationInfoProvider
