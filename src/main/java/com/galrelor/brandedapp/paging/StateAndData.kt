/*
 * Pairs a paging stage with the holder of its current list.
 */
package com.galrelor.brandedapp.paging

class StateAndData<T : Any>(val state: PagingState, val data: PagedListHolder<T>)
