/*
 * Turns a paged data source and a stream of paging states into one LiveData of StateAndData pairs.
 * build seeds the state stream with LoadingInitial and the page stream with an empty
 * PagedListHolder, so combineLatest emits a pair at once instead of waiting for both sources, and
 * then emits again on every new state or page list.
 */
package com.galrelor.brandedapp.feature.common.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.galrelor.brandedapp.paging.PagedListHolder
import com.galrelor.brandedapp.paging.PagingState
import com.galrelor.brandedapp.paging.StateAndData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxkotlin.Flowables

class UnidirectionalLivePagedListBuilder<Key, Value : Any> (
    datasourceFactory: DataSource.Factory<Key, Value>,
    config: PagedList.Config
) {
    val pageListBuilder: RxPagedListBuilder<Key, Value> =
        RxPagedListBuilder(datasourceFactory, config)

    fun build(pagingState: Observable<PagingState>): LiveData<StateAndData<Value>> {
        // The Observable is turned into a Flowable because Flowables.combineLatest takes
        // Flowables; BUFFER keeps every state rather than dropping any when the subscriber lags.
        val pagingStates = pagingState
            .startWith(PagingState.LoadingInitial)
            .toFlowable(BackpressureStrategy.BUFFER)
        val dataStates = pageListBuilder
            .buildFlowable(BackpressureStrategy.BUFFER)
            .map {
                PagedListHolder(it)
            }
            .startWith(PagedListHolder<Value>(null))
        val rxStateAndData = Flowables.combineLatest(pagingStates, dataStates) { state, data ->
            StateAndData(state, data)
        }
        return rxStateAndData.toLiveData()
    }
}
