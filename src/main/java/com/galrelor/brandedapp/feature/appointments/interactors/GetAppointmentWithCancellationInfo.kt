package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentWithCancellationStatusEntity
import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentParam
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetAppointmentWithCancellationInfo(
    private val getAppointment: GetAppointment,
    private val getAppointmentCancellationInfo: GetAppointmentCancellationInfo
) :
        ObservableInteractor<Long, AppointmentWithCancellationStatusEntity> {

    /**
     * A null id fails through the stream; both inner interactors are only called with a non-null
     * id.
     */
    override fun execute(param: Long?): Observable<AppointmentWithCancellationStatusEntity> {
        if (param != null) {
            return appointmentWithCancellationInfoResult(param)
        }
        return Observable.error(IllegalArgumentException())
    }

    /**
     * GetAppointmentParam is built from the id alone, so any skipCache choice comes from its
     * default.
     */
    fun appointmentWithCancellationInfoResult(appointmentId: Long): Observable<AppointmentWithCancellationStatusEntity> {

        // zip pairs the nth appointment with the nth cancellation status and stops when either
        // source completes; an error loading the appointment fails the result, while a failed
        // status lookup falls back to LATE_CANCEL.
        return Observable.zip(
                getAppointment.execute(GetAppointmentParam(appointmentId)),
                getAppointmentCancellationInfo.execute(appointmentId).onErrorReturnItem(CancellationType.LATE_CANCEL),
                BiFunction { appointment, appointmentCancellationStatus ->
                    AppointmentWithCancellationStatusEntity(appointment, appointmentCancellationStatus) })

    }
}
