/*
 * Domain action that confirms an appointment by id and reports only completion or failure, running
 * on the io scheduler.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Confirms an appointment by id; the returned Completable completes once the repository has
 * confirmed it.
 */
class ConfirmAppointment(private val appointmentRepository: AppointmentRepository) : ResultInteractor<Long> {

    /**
     * A null id is reported as an error on the Completable, not thrown at the call site.
     */
    override fun execute(param: Long?): Completable {
        if (param != null) {
            return confirmAppointment(param)
        }
        return Completable.error(IllegalArgumentException())
    }

    fun confirmAppointment(id: Long): Completable {
        // ignoreElements drops the confirmed appointment the repository emits. The repository has
        // already stored that appointment in its doOnNext before it is emitted.
        return appointmentRepository.confirmAppointment(id)
            .ignoreElements()
            .subscribeOn(Schedulers.io())
    }
}
