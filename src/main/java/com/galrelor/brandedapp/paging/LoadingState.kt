/*
 * Progress stage of a load: initial, finished, or fetching more.
 */
package com.galrelor.brandedapp.paging

enum class LoadingState {
    LOADING,
    COMPLETE,
    LOADING_MORE
}
