package com.galrelor.brandedapp.feature.ftu.domain.interactor

import com.galrelor.brandedapp.feature.ftu.preferences.PreferenceFtuStore

/**
 * Reads whether onboarding is complete; the preference-backed FTU store under the name the
 * view models import.
 */
typealias GetFtuStatus = PreferenceFtuStore
