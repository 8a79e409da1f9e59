package com.galrelor.brandedapp.paging

import androidx.paging.PagedList

/**
 * Holds a [PagedList].
 */
class PagedListHolder<T : Any>(val pagedList: PagedList<T>)
