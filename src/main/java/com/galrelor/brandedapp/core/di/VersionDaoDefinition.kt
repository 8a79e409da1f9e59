/*
 * Koin definition that resolves the VersionDatabase and hands out its version-check DAO by type.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.VersionDatabase
import com.galrelor.brandedapp.feature.splash.db.VersionCheckDao
import org.koin.core.definition.Definition

val VersionDaoDefinition: Definition<VersionCheckDao> = {
    get<VersionDatabase>().versionCheckDao()
}
