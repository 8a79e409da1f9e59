package com.galrelor.android.auth.okhttp.domain.interactor

import app.auth.okhttp.token.AuthTokenManager

/**
 * The token manager the tokenized OkHttp client is built around.
 */
internal typealias OAuthTokenInteractor = AuthTokenManager
