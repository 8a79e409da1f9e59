/*
 * Loads one appointment as an Observable and lets the caller force a remote fetch. execute turns a
 * null param into an error stream. Otherwise, getAppointmentByParam maps the skipCache flag to a
 * source before calling the repository.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentParam
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable

/**
 * Get an appointment
 */
class GetAppointment(private val appointmentRepository: AppointmentRepository) :
    ObservableInteractor<GetAppointmentParam, AppointmentEntity> {

    override fun execute(param: GetAppointmentParam?): Observable<AppointmentEntity> {
        if (param != null) {
            return getAppointmentByParam(param)
        }

        // The IllegalArgumentException reaches subscribers through onError; nothing is thrown from
        // execute itself.
        return Observable.error(IllegalArgumentException())
    }

    /**
     * When skipCache is set, Source.Remote is passed; otherwise null is passed and the
     * repository picks its own source.
     */
    fun getAppointmentByParam(param: GetAppointmentParam): Observable<AppointmentEntity> {
        // Example: skipCache true with id 7 calls getAppointmentById(Source.Remote, 7), while
        // false calls it with (null, 7).
        return appointmentRepository.getAppointmentById(
            if (param.skipCache)
                Source.Remote
            else
                null
            ,
            param.id
        )
    }
}
