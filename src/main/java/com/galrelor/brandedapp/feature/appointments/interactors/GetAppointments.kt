/*
 * Resolves the logged-in customer's id, asks the repository for a page of appointments with that
 * id attached, then filters the page by end date against fromEndDate and corrects the total.
 * Failures are returned as error Observables rather than thrown.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source.Remote
import com.galrelor.brandedapp.core.source.Source.RemoteSkipCaching
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.param.withCustomerId
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable

/**
 * Fetch specified appointments from the remote API. Will not execute if the user is not logged in.
 */
class GetAppointments(
        val getCustomerId: GetCustomerId,
        val appointmentsRepository: AppointmentRepository
) : ObservableInteractor<GetAppointmentsParam, PageEntity<AppointmentEntity>> {

    override fun execute(param: GetAppointmentsParam?): Observable<PageEntity<AppointmentEntity>> {
        // A null param becomes an IllegalArgumentException error.
        return param?.let { appointments(it) } ?: Observable.error(IllegalArgumentException())
    }

    fun appointments(param: GetAppointmentsParam): Observable<PageEntity<AppointmentEntity>> {
        // The customer id is read when this method is called, not when the Observable is
        // subscribed. A null id means no logged-in user and gives an IllegalStateException error.
        getCustomerId.execute().let { customerId ->
            if (customerId != null) {
                // With skipCache set, the RemoteSkipCaching source is used instead of Remote. The
                // customer id is merged into the param before the request.
                return appointmentsRepository
                        .getAppointments(
                                if (param.skipCache) RemoteSkipCaching else Remote,
                                param.withCustomerId(customerId)
                        )
                        .map { page ->
                            // Keep only entries on the requested side of the end date and lower the total by the dropped ones
                            val filteredResults = page.results.filter { appointmentEntity ->
                                if (param.beforeFromEndDate) {
                                    appointmentEntity.endDateTime.isBefore(param.fromEndDate)
                                } else {
                                    appointmentEntity.endDateTime.isAfter(param.fromEndDate)
                                }
                            }
                            // The number of entries removed from this page only. For example, a
                            // page with total 40 and 10 results where 3 fail the date test gives
                            // 3, so the new page reports 37 with 7 results.
                            val filteredCount = page.results.size - filteredResults.size
                            PageEntity(page.totalResultCount - filteredCount, filteredResults)
                        }
            } else {
                return Observable.error(IllegalStateException())
            }
        }
    }
}
