/*
 * Sets up the shared appointments view model for upcoming appointments by passing every
 * collaborator straight to AppointmentsViewModel, together with a filter built by defaultFilter.
 * It adds no members apart from the companion, so all behaviour comes from the base class.
 */
package com.galrelor.brandedapp.feature.appointments

import com.galrelor.brandedapp.core.location.interactor.GetLocationMode
import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.interactors.CancelAppointment as ClearAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointments
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointmentsCount
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentDataSourceFactory as GetPagedAppointments
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.web.domain.Cf2Repository
import org.threeten.bp.OffsetDateTime

/**
 * The base constructor takes its arguments in a different order from this one (the count
 * interactor before getAppointments, cf2Repository near the end), so match each new parameter by
 * type in both lists.
 */
class UpcomingAppointmentsViewModel(
    getPagedAppointments: GetPagedAppointments,
    getAppointments: GetAppointments,
    getAppointmentsCount: GetAppointmentsCount,
    clearAppointments: ClearAppointments,
    cf2Repository: Cf2Repository,
    getLocationBookingSettings: GetLocationBookingSettings,
    getLoginStatus: GetLoginStatus,
    locationRepository: LocationRepository,
    getLocationMode: GetLocationMode
) : AppointmentsViewModel(
    getPagedAppointments,
    getAppointmentsCount,
    getAppointments,
    clearAppointments,
    getLocationBookingSettings,
    locationRepository,
    getLocationMode,
    cf2Repository,
    defaultFilter(),
    getLoginStatus
) {

    /**
     * defaultFilter sits here because it is called in the superclass argument list, before any
     * instance member exists.
     */
    companion object{
        // Open, non-past appointments from now on, sorted by date
        fun defaultFilter(): GetAppointmentsParam {
            // Each call reads the clock, so the instance keeps its construction time as
            // fromEndDate.
            return GetAppointmentsParam(
                0,
                onlyActive = true,
                fromEndDate = OffsetDateTime.now(),
                beforeFromEndDate = false,
                sortBy = listOf(Pair(AppointmentSortField.DATE, true))
            )
        }
    }
}
