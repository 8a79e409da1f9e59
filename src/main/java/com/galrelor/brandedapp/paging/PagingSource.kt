/*
 * Contract for a paged data backend: page loading, item counting per Source, and cache clearing,
 * all as Rx types.
 */
package com.galrelor.brandedapp.paging

import com.galrelor.brandedapp.core.source.Source
import io.reactivex.Completable
import io.reactivex.Single

interface PagingSource<Param, Value> {

    fun clearCache(): Completable

    fun loadPage(
        params: Param,
        pageIndex: Int,
        pageSize: Int
    ): Completable

    fun countItems(source: Source, params: Param): Single<Int>
}
