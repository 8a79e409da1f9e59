package com.galrelor.brandedapp.feature.location.data.remote.mapper

import com.galrelor.brandedapp.feature.location.data.StateNames
import com.galrelor.brandedapp.feature.location.data.remote.Address
import com.galrelor.brandedapp.feature.location.domain.AddressEntity
import com.galrelor.brandedapp.feature.location.domain.CountryEntity
import com.galrelor.brandedapp.feature.location.domain.StateEntity

/**
 * Missing fields become empty strings; the country code, which the API does not send, and a
 * missing state both end up as blank text.
 */
fun Address.domain(): AddressEntity = AddressEntity(
    city ?: "",
    country?.let { CountryEntity(it.name ?: "", "") } ?: CountryEntity("", ""),
    state.let { StateEntity(StateNames.fullName(it ?: ""), it ?: "") },
    street1 ?: "",
    street2 ?: "",
    zip ?: ""
)
