/*
 * Loads one appointment by id and one rebook status, and exposes both as read-only LiveData. Each
 * load maps its interactor's stream to Result values and observes them on the main thread. A
 * successful appointment result is passed to the inherited retrieveGeolocation, so the location
 * lookup always starts after the appointment arrives. A rebook status, once stored, is posted
 * again rather than fetched again.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.RebookStatus
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentQueryProvider
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.GetRebookStatus
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentParam
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import io.reactivex.android.schedulers.AndroidSchedulers

class PastAppointmentDetailViewModel constructor(
    private val getAppointment: GetAppointment,
    private val getRebookStatus: GetRebookStatus,
    val getBookServiceUrl: AppointmentQueryProvider,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: LocationAccessSource,
    getLocationMode: GetLocationMode
) :
    AppointmentDetailBaseViewModel(
        getLocationBookingSettings,
        geoCoderRepository,
        getLocationMode
    ) {

    private val appointmentData = MutableLiveData<Result<AppointmentEntity>>()

    val appointment: LiveData<Result<AppointmentEntity>> = appointmentData

    private val rebookStatusData = MutableLiveData<Result<RebookStatus>>()

    val rebookStatus: LiveData<Result<RebookStatus>> = rebookStatusData

    /**
     * Unlike the rebook status, this has no cache check, so each call starts a new load and the
     * latest emission overwrites appointmentData.
     */
    override fun retrieveAppointmentById(id: Long) {
        disposables.add(
            getAppointment.execute(GetAppointmentParam(id))
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { postAppointment(it) })
    }

    private fun postAppointment(result: Result<AppointmentEntity>) {
        appointmentData.value = result
        // Only a successful result carries an entity to locate; a failure is posted with no
        // follow-up lookup.
        if (result is Result.Success) {
            retrieveGeolocation(result.value)
        }
    }

    fun retrieveRebookStatus(appointmentId: Long) {
        // Re-post a cached status instead of loading it again
        rebookStatusData.value?.let {
            // Assigning the same value again still notifies active observers, so a repeated
            // request gets a callback without a new call to getRebookStatus.
            postRebookStatus(it)
            return
        }

        // The first request, made while no status is stored, uses the same Result mapping and
        // main-thread hop as the appointment load.
        disposables.add(
            getRebookStatus.execute(appointmentId)
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { postRebookStatus(it) })
    }

    private fun postRebookStatus(result: Result<RebookStatus>) {
        rebookStatusData.value = result
    }
}
