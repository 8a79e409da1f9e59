package com.galrelor.brandedapp.core.domain.service

import com.galrelor.brandedapp.core.source.Switchable

/**
 * Reports whether the device has a usable network; the same contract as [Switchable], which
 * NetworkConnectivityChecker implements.
 */
typealias NetworkMonitor = Switchable
