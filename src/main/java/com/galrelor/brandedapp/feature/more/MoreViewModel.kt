/*
 * Backs a view by forwarding to injected use cases, where most getters return their result
 * synchronously. Location data and login status reach observers through LiveData instead. Login
 * status arrives by two paths that feed the same LiveData: loginStatus() posts the current status
 * at once, and signOut() posts the status emitted after logout. fetchData subscribes to location
 * and menu items, and each subscription is added to the inherited disposables.
 */
package com.galrelor.brandedapp.feature.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.home.clearuserdata.LogoutUser
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import com.galrelor.brandedapp.feature.more.domain.interactor.GetAppVersion
import com.galrelor.brandedapp.feature.more.domain.interactor.GetBuyOptionUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetCustomerEmail
import com.galrelor.brandedapp.feature.more.domain.interactor.GetEditAccountUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.GetLocationAndMenuItems
import com.galrelor.brandedapp.feature.more.domain.interactor.GetPrivacyPolicyUrl
import com.galrelor.brandedapp.feature.more.domain.interactor.result.LocationWithMenuItems
import com.galrelor.brandedapp.feature.more.domain.param.BuyOptionPathSegmentsParam
import com.galrelor.brandedapp.feature.more.domain.param.GetEditAccountParam

class MoreViewModel(
        private val getLocationMode: GetLocationMode,
        private val getPrivacyPolicyUrl: GetPrivacyPolicyUrl,
        private val getAppVersion: GetAppVersion,
        private val getEditAccountUrl: GetEditAccountUrl,
        private val getLocationAndMenuItems: GetLocationAndMenuItems,
        private val getCustomerEmail: GetCustomerEmail,
        private val logoutUser: LogoutUser,
        private val getBuyOptionPathSegments: GetBuyOptionUrl,
        private val getLoginStatus: GetLoginStatus,
        private val locationSelection: LocationSelectionProvider
) : DisposableViewModel() {

    /**
     * Holds the latest Result from fetchData and stays empty until the first emission arrives.
     */
    private val _location = MutableLiveData<Result<LocationWithMenuItems>>()
    val location: LiveData<Result<LocationWithMenuItems>> = _location

    private val _loginStatus = MutableLiveData<LoginStatus>()
    val loginStatus: LiveData<LoginStatus> = _loginStatus

    /**
     * The status is read on the calling thread and then posted, so observers receive it later on
     * the main thread rather than during this call.
     */
    fun loginStatus() {
        handleLoginStatus(getLoginStatus.execute())
    }

    /**
     * Status values emitted by logout go to the same loginStatus observers as loginStatus() does.
     */
    fun signOut() {
        disposables.add(logoutUser.execute().subscribe(CallbackConsumer(::handleLoginStatus)))
    }

    /**
     * The location mode is queried anew on every call, not cached.
     */
    fun isSingleLocation() = getLocationMode.execute().isSingleLocation

    fun isLocationChosen() = locationSelection.isLocationChosen

    fun fetchData() {
        // wrap each emission in a Result and publish it
        disposables.add(getLocationAndMenuItems
                .execute()
                .compose(ResultMapper())
                .subscribe {
            // postValue lets emissions from a background thread reach observers, but if several
            // arrive before the main thread runs, only the last is delivered.
            _location.postValue(it)
        })
    }

    fun getAppVersion(): String {
        return getAppVersion.execute()
    }

    /**
     * Passing the flags as false then true selects the gift card segment, and the result may be
     * null.
     */
    fun getBuyGiftCardPathSegment(): String? {
        return getBuyOptionPathSegments.execute(BuyOptionPathSegmentsParam(false, true))
    }

    /**
     * The flags are swapped from the gift card call, true then false, which selects the series
     * segment.
     */
    fun getBuySeriesPathSegment(): String? {
        return getBuyOptionPathSegments.execute(BuyOptionPathSegmentsParam(true, false))
    }

    fun getCustomerEmail(): String? {
        return getCustomerEmail.execute()
    }

    /**
     * The account profile page of the location whose account is [accountName].
     */
    fun getEditAccountUrl(accountName: String?): String {
        // A null account name is passed through in the param, and toString turns whatever the use
        // case returns into the URL string.
        return getEditAccountUrl.execute(GetEditAccountParam(accountName)).toString()
    }

    fun getPrivacyUrl(): String {
        return getPrivacyPolicyUrl.execute()
    }

    /**
     * Both status paths end here, and postValue lets this be called from any thread.
     */
    private fun handleLoginStatus(result: LoginStatus) {
        _loginStatus.postValue(result)
    }
}
