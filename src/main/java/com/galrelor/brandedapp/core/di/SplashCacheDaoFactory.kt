/*
 * Provides MenuItemTypeDao by asking the scope's AppDatabase for it, so AppDatabase must be
 * resolvable first and the DAO comes from that shared instance.
 */
package com.galrelor.brandedapp.core.di

import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashCacheDaoFactory {
  fun create(scope: Scope, params: DefinitionParameters): MenuItemTypeDao = scope.get<AppDatabase>().menuItemTypeDao()
}
