/*
 * Configures the shared appointments view model for past appointments: every collaborator is
 * passed through unchanged, and the only thing added is the default query that fixes which
 * appointments load and in what order.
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
 * The base constructor takes getAppointmentsCount before getAppointments and cf2Repository after
 * getLocationMode, unlike this parameter list, so the positional arguments below must stay in the
 * base class's order.
 */
class PastAppointmentsViewModel(
        getPagedAppointments: GetPagedAppointments,
        getAppointments: GetAppointments,
        getAppointmentsCount: GetAppointmentsCount,
        clearAppointments: ClearAppointments,
        cf2Repository: Cf2Repository,
        getLocationBookingSettings: GetLocationBookingSettings,
        getLoginStatus: GetLoginStatus,
        locationRepository: LocationRepository,
        getLocationMode: GetLocationMode
) : AppointmentsViewModel(getPagedAppointments,
                          getAppointmentsCount,
                          getAppointments,
                          clearAppointments,
                          getLocationBookingSettings,
                          locationRepository,
                          getLocationMode,
                          cf2Repository,
                          createDefaultQuery(),
                          getLoginStatus
) {
    companion object {
        /**
         * Lives in the companion because it is evaluated as a superclass constructor argument,
         * before this instance exists. The query keeps active appointments only, bounds them by
         * fromEndDate with beforeFromEndDate set, and sorts on a single key, DATE, paired with
         * false.
         */
        fun createDefaultQuery(): GetAppointmentsParam {
            // fromEndDate is read from the clock once, when this query is built, so "now" stays
            // fixed for this model's lifetime and appointments that finish later only show after a
            // new query.
            return GetAppointmentsParam(
                    0,
                    onlyActive = true,
                    fromEndDate = OffsetDateTime.now(),
                    beforeFromEndDate = true,
                    sortBy = listOf(AppointmentSortField.DATE to false)
            )
        }
    }
}
