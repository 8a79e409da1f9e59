package com.galrelor.brandedapp.feature.ftu.domain.interactor

import com.galrelor.brandedapp.feature.ftu.preferences.FtuStore

/**
 * The FTU state contract, under the name the view models delegate to.
 */
typealias FtuStateProvider = FtuStore
