package com.galrelor.brandedapp.feature.web.domain

/**
 * The web URL source under the name its readers use; the same contract as [UrlFactory].
 */
typealias Cf2Repository = UrlFactory
