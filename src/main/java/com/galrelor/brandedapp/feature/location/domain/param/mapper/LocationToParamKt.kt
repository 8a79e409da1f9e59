/*
 * Joins street1, city and state code with commas, then adds a space and the zip.
 */
package com.galrelor.brandedapp.feature.location.domain.param.mapper

import com.galrelor.brandedapp.feature.location.domain.AddressEntity

fun AddressEntity.toParam() = "$street1, $city, ${state.code} $zip"
