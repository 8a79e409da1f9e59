/*
 * Exposes the load result to observers as read-only LiveData; only loadSocialLinks writes to it.
 * Each load is added to the base model's disposables and delivers on the main thread. It sets
 * Result.success with the list or Result.failure with the error. Calling loadSocialLinks again
 * starts another load without disposing the first, so whichever load finishes last sets the value.
 */
package com.galrelor.brandedapp.feature.social

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionProvider
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.feature.social.domain.param.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads the social media links of the selected location; [GetSocialMediaAccounts] falls back to
 * the brand's links when the location has none.
 */
class SocialMediaViewModel(
    private val getSocialMediaAccounts: GetSocialMediaAccounts,
    private val locationSelectionProvider: LocationSelectionProvider
) : BaseViewModel() {

    private val socialLinks = MutableLiveData<Result<List<SocialMediaEntity>>>()

    fun getSocialLinks(): LiveData<Result<List<SocialMediaEntity>>> = socialLinks

    /**
     * A forced refresh asks the network; otherwise the cache is read first. Without a chosen
     * location the brand's links are loaded.
     */
    fun loadSocialLinks(forceRefresh: Boolean = false) {
        // The stored account name is used only while a location is chosen. Otherwise null goes
        // into the param even when a name is stored, and the brand's links are loaded.
        val accountName = locationSelectionProvider.selectedAccountName
            .takeIf { locationSelectionProvider.isLocationChosen }
        val param = GetSocialMediaAccountsParam(accountName, forceRefresh)
        disposables.add(
            getSocialMediaAccounts.execute(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { socialLinks.value = Result.success(it) },
                    { socialLinks.value = Result.failure(it) }
                )
        )
    }
}
