/*
 * Drives the upcoming-appointment detail screen by running the load, confirm and cancel
 * interactors and publishing their outcomes as LiveData. Loading and cancelling both post into the
 * same appointment stream, so observers see a cancellation as a replacement of the loaded
 * appointment. Each subscription is added to the disposables inherited from the base view model,
 * which also receives successfully loaded appointments.
 */
package com.galrelor.brandedapp.feature.appointments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.functional.ResultMapper
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentWithCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.domain.interactor.CancelAppointment
import com.galrelor.brandedapp.feature.appointments.domain.interactor.ConfirmAppointment
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentWithCancellationInfo
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.domain.service.LocationAccessSource
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.HttpUrl

class UpcomingAppointmentDetailViewModel(
    private val getAppointment: GetAppointmentWithCancellationInfo,
    private val confirmAppointment: ConfirmAppointment,
    private val cancelAppointment: CancelAppointment,
    private val cf2Repository: Cf2Repository,
    getLocationBookingSettings: GetLocationBookingSettings,
    geoCoderRepository: LocationAccessSource,
    getLocationMode: GetLocationMode
) : AppointmentDetailBaseViewModel(getLocationBookingSettings, geoCoderRepository, getLocationMode) {
    /**
     * Holds a Result rather than the entity, so failures reach observers through the same stream
     * as successes.
     */
    private val _appointment = MutableLiveData<Result<AppointmentWithCancellationStatusEntity>>()
    val appointment: LiveData<Result<AppointmentWithCancellationStatusEntity>> = _appointment

    /**
     * Posts true when confirmation completes and false when it errors; it has no value until the
     * first confirmation finishes.
     */
    private val _appointmentConfirmationStatus = MutableLiveData<Boolean>()
    val appointmentConfirmationStatus: LiveData<Boolean> = _appointmentConfirmationStatus

    fun confirmAppointment(id: Long){
        disposables.add(confirmAppointment
        .execute(id)
        .subscribe(
            Action {  _appointmentConfirmationStatus.postValue(true)},
            Consumer{ _appointmentConfirmationStatus.postValue(false)}
            ))
    }

    /**
     * The interactor emits a plain AppointmentEntity, so AlreadyCancelledMapper tags it
     * ALREADY_CANCELLED before wrapping; unlike a load, this does not start geolocation.
     */
    fun cancelAppointment(id:Long){
        disposables.add(
            cancelAppointment
                .execute(id)
                .map(AlreadyCancelledMapper)
                .compose(ResultMapper())
                .subscribe(Consumer{ _appointment.postValue(it) })
        )
    }

    override fun retrieveAppointmentById(id: Long) {
        disposables.add(getAppointment
            .execute(id)
            .compose(ResultMapper())
            .subscribe(::handleAppointment))
    }

    /**
     * Posts every result, failures included, but looks up location only on Success: a failed load
     * shows its error with no lookup.
     */
    private fun handleAppointment(result: Result<AppointmentWithCancellationStatusEntity>) {
        _appointment.postValue(result)
        if (result is Result.Success) {
            // Lets the base view model process the loaded appointment
            retrieveGeolocation(result.value.appointmentEntity)
        }
    }

    private object AlreadyCancelledMapper : Function<AppointmentEntity, AppointmentWithCancellationStatusEntity> {
        override fun apply(appointment: AppointmentEntity): AppointmentWithCancellationStatusEntity =
            AppointmentWithCancellationStatusEntity(appointment, CancellationType.ALREADY_CANCELLED)
    }

    /**
     * Only delegates to the repository; no state of this view model is read.
     */
    fun privacyPolicyUrl(accountName: String): HttpUrl {
        return cf2Repository.buildUrl(accountName)
    }
}
