/*
 * Maps tunnel payload strings to domain enums by exact, case-sensitive string match, sending
 * everything else to UNKNOWN.
 */
package com.galrelor.brandedapp.feature.web.url.tunnel.mapper

import com.galrelor.brandedapp.feature.web.data.webtunnel.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.webtunnel.param.version.VersionData
import com.galrelor.brandedapp.feature.web.domain.ResponseType
import com.galrelor.brandedapp.feature.web.domain.UserType

/**
 * Example: "consumer" gives CONSUMER and "api-client" gives ANONYMOUS, but "Consumer" gives
 * UNKNOWN because when compares with equals.
 */
fun Cf2TunnelPayload<TokenData>.toClientDomain() = when (this.data.parameters.identityType) {
    "consumer" -> UserType.CONSUMER
    "api-client" -> UserType.ANONYMOUS
    else -> UserType.UNKNOWN
}

fun Cf2TunnelPayload<VersionData>.toVersionDomain() = when (this.data.resource) {
    "api-version" -> ResponseType.VERSION
    else -> ResponseType.UNKNOWN
}
