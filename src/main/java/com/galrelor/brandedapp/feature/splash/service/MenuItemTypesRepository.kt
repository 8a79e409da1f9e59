/*
 * Declares the menu item types source, giving either the whole list or single aggregate entities,
 * optionally from a chosen Source.
 */
package com.galrelor.brandedapp.feature.splash.service

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import io.reactivex.Observable

interface MenuItemTypesRepository {
    fun getAllMenuItemTypes(source: Source? = null): Observable<List<MenuItemTypeEntity>>
    fun getAggregateMenuItemTypes(source: Source? = null): Observable<MenuItemTypeEntity>
}
