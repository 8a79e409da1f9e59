/*
 * Reports whether onboarding is done by reading the checked state of the injected Checkable.
 * Nothing is cached: both properties read that state on every access.
 */
package com.galrelor.brandedapp.feature.ftu.preferences

import com.galrelor.brandedapp.core.source.Checkable
import com.galrelor.brandedapp.feature.ftu.domain.interactor.FtuStateProvider

class PreferenceFtuStore internal constructor(private val preferenceManager: Checkable) : FtuStore, FtuStateProvider {
    val isOnboardingComplete
        get() = preferenceManager.isChecked()

    /**
     * Exposes the same value through FtuStateProvider.
     */
    override val isOnboardingDone: Boolean
        get() = isOnboardingComplete
}
