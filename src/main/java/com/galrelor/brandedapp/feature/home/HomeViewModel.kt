/*
 * Loads the home screen state through GetHomeState and exposes it to observers as LiveData.
 * homeState() subscribes to execute(), maps each emission through ResultMapper into a
 * Result<HomeState>, switches to the main thread and passes it to handleHomeState, which stores it
 * in the private mutable holder. The subscription is kept in the inherited disposables collection.
 */
package com.galrelor.brandedapp.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeState
import com.galrelor.brandedapp.feature.home.state.HomeState
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeViewModel(private val getHomeState: GetHomeState) : DisposableViewModel() {
    private val _homeState = MutableLiveData<Result<HomeState>>()
    /**
     * Read-only view of _homeState; only this class can change its value.
     */
    val homeState: LiveData<Result<HomeState>> = _homeState

    /**
     * Every call starts a new subscription, so repeated calls each push their own results into
     * homeState.
     */
    fun homeState() {
        this.disposables.add(getHomeState
                .execute()
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleHomeState))
    }

    private fun handleHomeState(result: Result<HomeState>) {
        // Uses setValue, so results must arrive on the main thread; the chain observes on it.
        this._homeState.value = result
    }
}
