/*
 * Session storage that adds a call marking the location change tooltip as consumed.
 */
package com.galrelor.brandedapp.feature.location.domain.service

interface LocationChangeSessionStorage : LocationChangeSessionProvider {
    fun consumeLocationChangeTooltip()
}
