package com.galrelor.brandedapp.feature.appointments.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.param.GetCustomerAppointmentsParam
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Appointment data access; most reads take a Source to choose where data comes from (a null Source
 * lets the implementation choose), while cancel and confirm act on an id alone.
 */
interface AppointmentRepository {
    fun getAppointmentById(source: Source?, id: Long): Observable<AppointmentEntity>
    fun getAppointments(source: Source, param: GetCustomerAppointmentsParam): Observable<PageEntity<AppointmentEntity>>
    fun getAppointmentCancellationInfo(id: Long): Observable<CancellationType>
    fun cancelAppointment(id: Long): Completable
    fun confirmAppointment(id: Long): Observable<AppointmentEntity>
    fun countAppointments(source: Source, param: GetCustomerAppointmentsParam): Observable<Int>
    /**
     * Backs a paged list keyed by Int positions; the same param type is what
     * clearAppointmentsCache takes.
     */
    fun getAppointmentsAsDataSource(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentEntity>
    /**
     * A null param is the default; what it clears beyond one param's cache is left to the
     * implementation.
     */
    fun clearAppointmentsCache(param: GetAppointmentsParam? = null): Completable
}
