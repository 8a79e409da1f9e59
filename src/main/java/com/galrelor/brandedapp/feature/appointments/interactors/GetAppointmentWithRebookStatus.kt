/*
 * Combines an appointment and its rebook status into one entity. Each is fetched through its own
 * interactor, and zip pairs their emissions.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentWithRebookStatusEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentParam
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetAppointmentWithRebookStatus(
        private val getAppointment: GetAppointment,
        private val getRebookStatus: GetRebookStatus) :
        ObservableInteractor<Long, AppointmentWithRebookStatusEntity> {

    override fun execute(param: Long?): Observable<AppointmentWithRebookStatusEntity> {
        if (param != null) {
            return appointment(param)
        }
        // A null id yields an error Observable rather than a thrown exception.
        return Observable.error(IllegalArgumentException())
    }

    fun appointment(appointmentId: Long): Observable<AppointmentWithRebookStatusEntity> {

        // zip pairs the nth appointment with the nth rebook status and completes when either
        // stream completes. An error from either source fails the result, since no fallback is
        // applied to the rebook status here.
        return Observable.zip(
                getAppointment.execute(GetAppointmentParam(appointmentId)),
                getRebookStatus.execute(appointmentId),
                BiFunction { appointment, rebookStatus ->
                    AppointmentWithRebookStatusEntity(appointment, rebookStatus) })

    }
}
