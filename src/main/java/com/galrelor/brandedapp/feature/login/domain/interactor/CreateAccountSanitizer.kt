/*
 * Normalizes a CreateAccountParam before account creation: the phone goes through onlyDigits, and
 * the location depends on the mode.
 */
package com.galrelor.brandedapp.feature.login.domain.interactor

import com.galrelor.brandedapp.text.onlyDigits
import com.galrelor.brandedapp.core.location.mode.model.LocationMode
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam

/**
 * Builds a new object rather than changing the receiver, and every other field is copied as is.
 */
fun CreateAccountParam.sanitize(locationMode: LocationMode): CreateAccountParam =
    CreateAccountParam(
        firstName = firstName,
        lastName = lastName,
        email = email,
        password = password,
        phone = phone.onlyDigits(),
        // A single-location setup overrides the location chosen in the form
        preferredLocationId = if (locationMode.isSingleLocation)
            locationMode.firstLocationId
        else
            preferredLocationId,
        marketingEmailOptIn = marketingEmailOptIn
    )
