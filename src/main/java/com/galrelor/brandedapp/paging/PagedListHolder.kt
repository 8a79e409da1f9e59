package com.galrelor.brandedapp.paging

import androidx.paging.PagedList

/**
 * Holds a [PagedList], or null before the first list is built.
 */
class PagedListHolder<T : Any>(val pagedList: PagedList<T>?)
