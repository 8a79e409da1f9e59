package com.galrelor.android.auth.okhttp.data.remote.result

/**
 * Body of the OAuth token endpoint's answer, field for field as the server names them. Every field
 * may be absent.
 */
data class OAuthAccessToken(
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val scope: String?,
    val token_type: String?
)
