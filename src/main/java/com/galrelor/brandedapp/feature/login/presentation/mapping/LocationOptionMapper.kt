/*
 * Converts a domain location entity into a display option that keeps its id and business name.
 */
package com.galrelor.brandedapp.feature.login.presentation.mapping

import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.login.presentation.LocationOption

fun LocationEntity.toPresentation(): LocationOption {
    return LocationOption(id, businessName)
}
