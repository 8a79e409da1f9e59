/*
 * Loads one appointment from a bare id and always leaves the choice of source to the repository,
 * so unlike GetAppointment it cannot force a remote fetch.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable

class GetAppointmentById(private val appointmentRepository: AppointmentRepository) :
        ObservableInteractor<Long, AppointmentEntity> {
    override fun execute(param: Long?): Observable<AppointmentEntity> {
        if (param != null) {
            return getAppointmentById(param)
        }

        // A null id becomes an error Observable instead of a thrown exception, so callers handle
        // it in onError.
        return Observable.error(IllegalArgumentException())
    }

    /**
     * Passes the id straight to the repository with a null source, so it picks its own.
     */
    fun getAppointmentById(id: Long): Observable<AppointmentEntity> {
        return appointmentRepository.getAppointmentById(null, id)
    }
}
