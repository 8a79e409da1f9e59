/*
 * Each paging stage pairs a list-content state with a loading stage; Error and Empty both report
 * an empty, completed list.
 */
package com.galrelor.brandedapp.paging

import com.galrelor.brandedapp.state.LoadState as ListState

sealed class PagingState constructor(
    val listState: ListState,
    val loadingState: LoadingState
) {
    object LoadingInitial : PagingState(
        ListState.EMPTY,
        LoadingState.LOADING
    )

    object Loaded : PagingState(
        ListState.WITH_DATA,
        LoadingState.COMPLETE
    )

    /**
     * Error differs from Empty only by carrying the Throwable that caused it.
     */
    class Error constructor(val error: Throwable) : PagingState(
        ListState.EMPTY,
        LoadingState.COMPLETE
    )

    object Empty : PagingState(
        ListState.EMPTY,
        LoadingState.COMPLETE
    )

    object LoadingMore : PagingState(
        ListState.WITH_DATA,
        LoadingState.LOADING_MORE
    )
}
