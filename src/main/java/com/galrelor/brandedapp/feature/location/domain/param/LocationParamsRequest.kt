/*
 * Pairs a forceRefresh flag with query params of any LocationsFilterParam subtype.
 */
package com.galrelor.brandedapp.feature.location.domain.param

class LocationParamsRequest<T : LocationsFilterParam>(val forceRefresh: Boolean, val params: T)
