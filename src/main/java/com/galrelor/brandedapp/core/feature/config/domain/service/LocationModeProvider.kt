package com.galrelor.brandedapp.core.feature.config.domain.service

import com.galrelor.brandedapp.core.location.mode.contract.LocationModeReader

/**
 * The location mode as view models read it; the same contract as [LocationModeReader].
 */
typealias LocationModeProvider = LocationModeReader
