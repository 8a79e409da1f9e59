/*
 * Home-screen view model that publishes menu items and login status through LiveData for a view to
 * observe. Rx subscriptions are added to the inherited disposables, and results arrive via
 * postValue, so they may be emitted on any thread. Location storage is delegated to the injected
 * LocationSelectionStorage, which is why store can be called directly in storeSingleLocationData.
 */
package com.galrelor.brandedapp.feature.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.ftu.domain.interactor.GetFtuStatus
import com.galrelor.brandedapp.feature.home.clearuserdata.GetHomeItems
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.brandedapp.feature.home.state.HomeMenuItem
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import io.reactivex.functions.Consumer
import timber.log.Timber

class LegacyHomeViewModel(
    private val getHomeItems: GetHomeItems,
    private val getLocationMode: GetLocationMode,
    private val locationSelectionStorage: LocationSelectionStorage,
    private val logoutUser: LogoutUser,
    private val getLoginStatus: GetLoginStatus,
    private val getFtuStatus: GetFtuStatus,
    val isNewIdentityEnabled: Boolean
) : DisposableViewModel(), LocationSelectionStorage by locationSelectionStorage {

    private val _homeItems = MutableLiveData<List<HomeMenuItem>>()
    val homeItems: LiveData<List<HomeMenuItem>> = _homeItems

    private val _loginStatus = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus> = _loginStatus

    fun isSingleLocation() = getLocationMode.execute().isSingleLocation

    /**
     * True only for a user who is not authorized but has finished onboarding; a logged-out user
     * still in onboarding gets false.
     */
    val shouldPresentLoginScreen: Boolean
        get() = !getLoginStatus.isAuthorized() && getFtuStatus.isOnboardingDone

    fun loadHomeItems() {
        // Failures are logged through ThrowableLogger, and homeItems keeps its previous value.
        disposables.add(
            getHomeItems
                .execute()
                .subscribe(::handleHomeItems, ThrowableLogger)
        )
    }

    /**
     * Reads the status synchronously, unlike logout, which posts whatever status LogoutUser emits.
     */
    fun loginStatus() {
        handleLoginStatus(getLoginStatus.execute())
    }

    fun logout() {
        disposables.add(
            logoutUser.execute().subscribe(::handleLoginStatus)
        )
    }

    fun storeSingleLocationData() {
        val locationMode = getLocationMode.execute()
        // Saves the first location's id and account name through the delegated storage.
        store(locationMode.firstLocationId, locationMode.firstLocationAccountName, "")
    }

    private fun handleHomeItems(items: List<HomeMenuItem>) {
        _homeItems.postValue(items)
    }

    private fun handleLoginStatus(result: LoginStatus) {
        _loginStatus.postValue(result)
    }

    /**
     * A single stateless object is shared as the error consumer for every home-items subscription.
     */
    private object ThrowableLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error)
        }
    }
}
