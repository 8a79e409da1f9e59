/*
 * Runs the splash screen's startup work as two independent Rx calls, a version check and a startup
 * data load, each converted to a Result by ResultMapper and kept in the inherited disposables. The
 * load's outcome is published on requiredLiveData, while only a successful version check is stored
 * in versionCheckEntity. Because neither call waits for the other, an observer of requiredLiveData
 * cannot assume versionCheckEntity is already set.
 */
package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.feature.analytics.amplitude.interactor.DetermineUserProperties
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.common.lifecycle.DisposableViewModel
import com.galrelor.brandedapp.feature.ftu.domain.interactor.FtuStateProvider
import com.galrelor.brandedapp.feature.ftu.domain.interactor.GetFtuStatus
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.startup.LoadSplashData
import com.galrelor.brandedapp.feature.splash.domain.param.VersionCheckParam
import com.galrelor.brandedapp.feature.splash.service.VersionCheckRepository

/**
 * FTU state queries from FtuStateProvider are answered by the injected getFtuStatus.
 */
class SplashViewModel(
    private val getStartupData: LoadSplashData,
    private val getFtuStatus: GetFtuStatus,
    private val versionCheckRepository: VersionCheckRepository,
    val determineUserProperties: DetermineUserProperties,
    val isNewIdentityEnabled: Boolean,
    val isNewNavigationEnabled: Boolean
) : DisposableViewModel(), FtuStateProvider by getFtuStatus {

    private val _requiredData = MutableLiveData<Result<Boolean>>()
    val requiredLiveData: LiveData<Result<Boolean>> = _requiredData
    /**
     * Stays null until a version check succeeds.
     */
    var versionCheckEntity: VersionCheckEntity? = null
        private set

    // Starts the version check, then loads the data needed at startup.
    fun makeStartupCalls(currentVersion: String): Unit {
        checkVersion(currentVersion)

        // Completing the load turns into a single true, so success arrives as a Result holding
        // true.
        disposables.add(
            getStartupData.execute()
                .toSingleDefault(true)
                .toObservable()
                .compose(ResultMapper())
                .subscribe(::handleRequiredData)
        )
    }

    private fun handleRequiredData(result: Result<Boolean>) {
        // postValue, unlike setValue, may be called from a background thread.
        _requiredData.postValue(result)
    }

    private fun handleVersionCheck(result: Result<VersionCheckEntity>) {
        // Failures leave any earlier entity in place.
        if (result is Result.Success) {
            versionCheckEntity = result.value
        }
    }

    fun checkVersion(currentVersion: String) {
        disposables.add(
            versionCheckRepository.checkVersion(param = VersionCheckParam(currentVersion))
                .compose(ResultMapper())
                .subscribe(::handleVersionCheck)
        )
    }
}
