/*
 * Exposes the repository's paged appointment source as an interactor: execute requires a parameter
 * and passes it to createDataSourceFactory, which returns the repository's DataSource.Factory
 * keyed by Int without changing it.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.model.interactor.Interactor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository

class AppointmentDataSourceFactory(private val appointmentRepository: AppointmentRepository) :
    Interactor<GetAppointmentsParam, DataSource.Factory<Int, AppointmentEntity>> {

    override fun execute(param: GetAppointmentsParam?): DataSource.Factory<Int, AppointmentEntity> {
        // A null parameter throws IllegalArgumentException at once instead of producing a factory.
        return param?.let { createDataSourceFactory(it) } ?: throw IllegalArgumentException()
    }

    fun createDataSourceFactory(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentEntity> {
        return appointmentRepository.getAppointmentsAsDataSource(param)
    }
}
