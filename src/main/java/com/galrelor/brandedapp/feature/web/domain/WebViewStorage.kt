package com.galrelor.brandedapp.feature.web.domain

/**
 * The web views' stored data, which sign-out clears; the same contract as [Clearable].
 */
typealias WebViewStorage = Clearable
