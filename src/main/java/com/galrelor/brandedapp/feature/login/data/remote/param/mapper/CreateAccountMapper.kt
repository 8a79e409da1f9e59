/*
 * Turns the domain account-creation parameters into the remote request body, copying most fields
 * unchanged but renaming phone to cellPhone and marketingEmailOptIn to
 * allowReceivePromotionalEmails.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param.mapper

import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam

/**
 * preferredLocationId goes out as an Int through toInt, so its value has to fit that type.
 */
fun CreateAccountParam.toCreateAccountRequest(): CreateAccountRequest =
    CreateAccountRequest(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        password = this.password,
        cellPhone = this.phone,
        allowReceivePromotionalEmails = this.marketingEmailOptIn,
        locationId = this.preferredLocationId.toInt()
    )
