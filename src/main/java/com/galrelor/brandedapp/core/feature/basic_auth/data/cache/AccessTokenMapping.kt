/*
 * Converts between the auth library's AccessToken and CacheAccessToken, copying all six fields
 * unchanged both ways.
 */
package com.galrelor.brandedapp.core.feature.basic_auth.data.cache

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

internal fun AccessToken.toCache() = CacheAccessToken(
    accessToken = accessToken,
    expiresIn = expiresIn,
    refreshToken = refreshToken,
    scope = scope,
    tokenType = tokenType,
    authTime = authTime
)

/**
 * Arguments are positional, so this depends on AccessToken's constructor order matching these
 * fields.
 */
internal fun CacheAccessToken.toDomain() = AccessToken(
    accessToken,
    expiresIn,
    refreshToken,
    scope,
    tokenType,
    authTime
)
