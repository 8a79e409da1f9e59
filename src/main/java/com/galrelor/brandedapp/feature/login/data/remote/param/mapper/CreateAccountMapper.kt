package com.galrelor.brandedapp.feature.login.data.remote.param.mapper

import com.galrelor.brandedapp.feature.login.data.remote.param.CreateAccountRequest
import com.galrelor.brandedapp.feature.login.domain.interactor.model.CreateAccountParam

/**
 * Maps the login domain parameters to the network request field for field; only the preferred
 * location id changes type, narrowed to Int by toInt().
 */
fun CreateAccountParam.toRemote(): CreateAccountRequest =
    CreateAccountRequest(
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        password = this.password,
        phone = this.phone,
        marketingEmailOptIn = this.marketingEmailOptIn,
        preferredLocationId = this.preferredLocationId.toInt()
    )
