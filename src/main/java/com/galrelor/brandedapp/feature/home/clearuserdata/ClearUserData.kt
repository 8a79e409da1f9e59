/*
 * Wipes locally kept user data as one background task: cached appointments, web view storage and,
 * outside single-location mode, the saved location selection.
 */
package com.galrelor.brandedapp.feature.home.clearuserdata

import com.galrelor.brandedapp.core.domain.interactor.CompletableInteractor
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.web.domain.WebViewStorage
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class ClearUserData(
    private val cacheService: AppointmentsDao,
    private val webViewStorage: WebViewStorage,
    private val locationSelectionStorage: LocationSelectionStorage,
    private val getLocationMode: GetLocationMode
) : CompletableInteractor<Unit> {

    /**
     * The param is ignored; nothing runs until subscription, then the steps run in order on the io
     * scheduler, and an exception from any step skips the later ones and ends the Completable with
     * an error.
     */
    override fun execute(param: Unit?): Completable =
        Completable.fromCallable {
            cacheService.purgeAppointments()
            webViewStorage.clear()

            // A stored location choice only exists when the app is not in single-location mode
            if (!getLocationMode().isSingleLocation) {
                // Appointments and web storage are already cleared here, even if the location mode
                // check fails.
                locationSelectionStorage.clearLocationSelection()
            }
        }.subscribeOn(Schedulers.io())
}
