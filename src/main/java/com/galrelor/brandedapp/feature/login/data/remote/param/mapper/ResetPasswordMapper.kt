/*
 * Builds the remote reset-password request from the domain parameters and the caller's location
 * mode.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param.mapper

import com.galrelor.brandedapp.core.location.mode.model.LocationMode
import com.galrelor.brandedapp.feature.login.data.remote.param.ResetPasswordRequest
import com.galrelor.brandedapp.feature.login.domain.interactor.model.ResetPasswordParam

/**
 * The location id is taken from the location mode's first location id, not from the param, and
 * goes out as an Int.
 */
fun ResetPasswordParam.toResetPasswordRequest(locationMode: LocationMode): ResetPasswordRequest =
    ResetPasswordRequest(
        firstName = firstName,
        email = email,
        locationId = locationMode.firstLocationId.toInt()
    )
