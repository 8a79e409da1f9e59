/*
 * Joins street, city, state code and zip into one display line.
 */
package com.galrelor.brandedapp.feature.appointments.policy.switchmap

import com.galrelor.brandedapp.feature.location.domain.AddressEntity

fun AddressEntity.toPresentation(): String = "$street1, $city, ${state.code} $zip"
