/*
 * Declares the Retrofit call that loads a location group's menu item types as one list, emitted
 * once by a Single.
 */
package com.galrelor.brandedapp.feature.splash.data.remote.api

import com.galrelor.brandedapp.feature.splash.data.remote.MenuItemType

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface MenuItemTypesApi {
    /**
     * The UUID fills the path placeholder, e.g. "abc" gives v5/customer/group/abc/menu/item-types.
     */
    @GET("v5/customer/group/{locationGroupUuid}/menu/item-types")
    @Headers("Accept: application/json")
    fun fetchMenuItemTypes(
        @Path("locationGroupUuid") locationGroupUuid: String
    ): Single<List<MenuItemType>>
}
