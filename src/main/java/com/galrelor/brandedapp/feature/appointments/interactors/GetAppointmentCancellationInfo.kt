/*
 * Looks up the cancellation type for an appointment id by delegating straight to the repository. A
 * null id gives an error Observable.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable

class GetAppointmentCancellationInfo(private val appointmentRepository: AppointmentRepository) :
        ObservableInteractor<Long, CancellationType> {

    override fun execute(param: Long?): Observable<CancellationType> {
        if (param != null) {
            return getCancellationStatus(param)
        }
        return Observable.error(IllegalArgumentException())
    }

    fun getCancellationStatus(appointmentId: Long): Observable<CancellationType> {

        // No scheduler or error handling is added here; GetAppointmentWithCancellationInfo maps a
        // failure of this stream to LATE_CANCEL.
        return appointmentRepository.getAppointmentCancellationInfo(appointmentId)
    }
}
