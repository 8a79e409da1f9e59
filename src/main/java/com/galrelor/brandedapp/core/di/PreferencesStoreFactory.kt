/*
 * Wraps the application's default SharedPreferences, as returned by androidx PreferenceManager for
 * the scope's Android context, in PreferenceManagerImpl. The location stores instead get their own
 * preferences from provider functions.
 */
package com.galrelor.brandedapp.core.di

import androidx.preference.PreferenceManager
import com.galrelor.brandedapp.core.data.cache.service.PreferenceManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PreferencesStoreFactory: (Scope, DefinitionParameters) -> PreferenceManagerImpl = {
    androidApplication, _ ->
    PreferenceManagerImpl(PreferenceManager.getDefaultSharedPreferences(androidApplication.androidContext()))
}
