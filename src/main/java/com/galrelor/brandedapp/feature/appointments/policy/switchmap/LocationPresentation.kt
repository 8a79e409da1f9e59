/*
 * Builds location details for display from a location's names, phone and formatted address.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.appointments.presentation.LocationDetails
import com.galrelor.brandedapp.feature.location.domain.LocationEntity

internal fun LocationEntity.toPresentation() = LocationDetails(
    name = businessName,
    detailedName = accountName,
    phone = phone.trim(' '),
    address = address.toPresentation()
)
