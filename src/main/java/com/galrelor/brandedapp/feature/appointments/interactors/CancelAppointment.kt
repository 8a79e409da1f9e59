/*
 * Clears cached appointments through the repository as a Completable interactor. The param, which
 * may be null, is handed on unchanged, and no scheduler is applied here.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ResultInteractor
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Completable

class CancelAppointment(private val appointmentRepository: AppointmentRepository) :
    ResultInteractor<GetAppointmentsParam> {

    override fun execute(param: GetAppointmentsParam?): Completable {
        return appointmentRepository.clearAppointmentsCache(param)
    }
}
