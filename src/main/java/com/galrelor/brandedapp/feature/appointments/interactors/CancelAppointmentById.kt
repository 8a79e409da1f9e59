/*
 * Cancels one appointment by id through the repository, with subscription moved onto the IO
 * scheduler.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class CancelAppointmentById(private val appointmentRepository: AppointmentRepository) : ResultInteractor<Long> {
    override fun execute(param: Long?): Completable {
        if (param != null) {
            return cancelAppointmentById(param)
        }
        // A null id yields an error Completable, which reaches the subscriber through onError
        // rather than being thrown from execute.
        return Completable.error(IllegalArgumentException())
    }

    fun cancelAppointmentById(id: Long): Completable {
        // subscribeOn makes the repository's work start on an IO thread, whichever thread
        // subscribes.
        return appointmentRepository.cancelAppointment(id)
            .subscribeOn(Schedulers.io())
    }
}
