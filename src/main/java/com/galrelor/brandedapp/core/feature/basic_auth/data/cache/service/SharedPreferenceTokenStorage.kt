package com.galrelor.brandedapp.core.feature.basic_auth.data.cache.service

import com.galrelor.brandedapp.core.feature.basic_auth.data.cache.token.TokenStore

/**
 * Token storage in shared preferences under one key; the same class as [TokenStore].
 */
typealias SharedPreferenceTokenStorage = TokenStore
