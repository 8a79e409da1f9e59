/*
 * Koin definition constructing the version-check repository, filling its three constructor
 * arguments by type lookup.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.feature.splash.repository.VersionCheckRepositoryImpl
import org.koin.core.definition.Definition

val SplashRepositoryDefinition: Definition<VersionCheckRepositoryImpl> = {
    VersionCheckRepositoryImpl(get(), get(), get())
}
