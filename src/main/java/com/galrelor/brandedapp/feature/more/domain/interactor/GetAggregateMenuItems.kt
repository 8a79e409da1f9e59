/*
 * Hands the repository's aggregate menu item stream to callers as an interactor with no input; the
 * param is ignored and the Observable is returned unchanged, so its emissions and errors come from
 * the repository.
 */
package com.galrelor.brandedapp.feature.more.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.splash.domain.MenuItemTypeEntity
import com.galrelor.brandedapp.feature.splash.service.MenuItemTypesRepository
import io.reactivex.Observable

class GetAggregateMenuItems(private val menuItemsRepository: MenuItemTypesRepository) :
    ObservableInteractor<Unit, MenuItemTypeEntity> {

    override fun execute(param: Unit?): Observable<MenuItemTypeEntity> {
        return menuItemsRepository.getAggregateMenuItemTypes()
    }

}
