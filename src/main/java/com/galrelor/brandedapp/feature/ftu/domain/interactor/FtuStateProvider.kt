/*
 * Exposes one flag, whether onboarding is complete, for view models to read.
 */
package com.galrelor.brandedapp.feature.ftu.domain.interactor

/**
 * The FTU state that the view models delegate to.
 */
interface FtuStateProvider {
    val isOnboardingDone: Boolean
}
