/*
 * Domain action that cancels an appointment by id and then emits the appointment as the remote now
 * returns it, with all the work subscribed on the io scheduler.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Cancels an appointment by id and then emits the appointment as the remote now has it.
 */
class CancelAppointment(private val appointmentRepository: AppointmentRepository) :
    ObservableInteractor<Long, AppointmentEntity> {

    /**
     * A null id yields an error stream rather than an exception.
     */
    override fun execute(param: Long?): Observable<AppointmentEntity> {
        if (param != null) {
            return cancelAppointment(param)
        }
        return Observable.error(IllegalArgumentException())
    }

    /**
     * andThen subscribes to the fetch only after the cancel completes. A failed cancel ends the
     * stream with its error, and no fetch is made.
     */
    fun cancelAppointment(id: Long): Observable<AppointmentEntity> {
        return appointmentRepository.cancelAppointment(id)
            .andThen(appointmentRepository.getAppointmentById(Source.Remote, id))
            .subscribeOn(Schedulers.io())
    }
}
