package com.galrelor.brandedapp.paging

import com.galrelor.brandedapp.core.source.Source

interface PagingSource<Param, Value> {

    fun clearCache(): h.a.b

    fun loadPage(
        params: Param,
        pageIndex: Int,
        pageSize: Int
    ): h.a.b

    /**
     * The source argument chooses whether the count is read from the cache or from the remote.
     */
    fun countItems(source: Source, params: Param): h.a.t<Int>
}
