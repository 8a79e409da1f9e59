package com.galrelor.android.auth.okhttp.domain.interactor.param

import app.auth.okhttp.token.param.TokenStorage

/**
 * Storage of the access token; the same contract as [TokenStorage].
 */
typealias AccessTokenStorage = TokenStorage
