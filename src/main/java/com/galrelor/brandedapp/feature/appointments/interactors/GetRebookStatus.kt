/*
 * Works out a RebookStatus for an existing appointment. It loads the appointment, takes its first
 * pricing option and checks which staff can perform that option at the appointment's location.
 * rebookStatus drives the chain. staffSubState first tries hasNoStaffAvailableSubState, which
 * decides from an empty staff list alone. Only when staff exist does it fetch the location's
 * booking settings, so that hasStaffAvailableSubState can choose between same, alternate, new or
 * unselectable staff.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentPricingOptionEntity
import com.galrelor.brandedapp.feature.appointments.model.RebookStatus as AppointmentRebookStatusEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentParam
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import com.galrelor.brandedapp.feature.staff.domain.StaffEntity
import com.galrelor.brandedapp.feature.staff.domain.paging.EmployeeSearchCriteria
import com.galrelor.brandedapp.feature.staff.domain.service.StaffRepository
import io.reactivex.Observable

class GetRebookStatus (
    private val getAppointment: GetAppointment,
    private val getBookingSettings: GetLocationBookingSettings,
    private val staffRepository: StaffRepository
    ) : ObservableInteractor<Long, AppointmentRebookStatusEntity> {

    override fun execute(param: Long?): Observable<AppointmentRebookStatusEntity> {
        // A null appointment id is emitted as an error rather than thrown.
        return param?.let {
            rebookStatus(param)
        } ?: Observable.error(IllegalArgumentException())
    }



    /**
     * This is reached only with a non-empty staff list. If the location settings do not allow
     * staff selection, the result is UNSELECTABLE_STAFF whatever the option's primary staff.
     * Otherwise, a primary staff id found in staffResults gives SAME_STAFF, one not found gives
     * ALTERNATE_STAFF, and no primary staff gives NEW_STAFF.
     */
    private fun hasStaffAvailableSubState(
        bookingSettings: LocationBookingSettingsEntity,
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<StaffEntity>
    ): AppointmentRebookStatusEntity {
        if (bookingSettings.selectStaff) {
            val pricingOptionStaffId = apptPricingOption.primaryStaff?.id
            return if (pricingOptionStaffId != null) {
                // For example, primary staff id 7 with result ids 3 and 7 gives SAME_STAFF, while
                // result ids 3 and 5 give ALTERNATE_STAFF.
                if (staffResults.any { it.id == pricingOptionStaffId })
                    AppointmentRebookStatusEntity.PRICING_OPTION_SAME_STAFF
                else AppointmentRebookStatusEntity.PRICING_OPTION_ALTERNATE_STAFF
            } else {
                AppointmentRebookStatusEntity.PRICING_OPTION_NEW_STAFF
            }
        }
        return AppointmentRebookStatusEntity.PRICING_OPTION_UNSELECTABLE_STAFF
    }

    /**
     * Returns null to signal that staff exist and the settings check must run. With no staff, a
     * staff-required option is UNAVAILABLE and any other option is NO_STAFF.
     */
    private fun hasNoStaffAvailableSubState(
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<StaffEntity>
    ) : Observable<AppointmentRebookStatusEntity>? {
        return if (staffResults.isEmpty()) {
            if (apptPricingOption.isStaffRequired) {
                Observable.just(AppointmentRebookStatusEntity.UNAVAILABLE)
            } else {
                Observable.just(AppointmentRebookStatusEntity.PRICING_OPTION_NO_STAFF)
            }
        } else {
            null
        }
    }

    private fun staffSubState(
        appointment: AppointmentEntity,
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<StaffEntity>
    ): Observable<AppointmentRebookStatusEntity> {
        // Because of the Elvis operator, the booking settings request is made only when the staff
        // list is non-empty. Each settings emission maps to one status.
        return hasNoStaffAvailableSubState(apptPricingOption, staffResults) ?: getBookingSettings.execute(appointment.location.id).flatMap { settings ->
            (Observable.just(hasStaffAvailableSubState(settings, apptPricingOption, staffResults)))
        }
    }

    /**
     * Only the first pricing option is considered. An appointment with no options, or whose first
     * option is not bookable, is UNAVAILABLE without any staff lookup.
     */
    fun rebookStatus(appointmentId: Long): Observable<AppointmentRebookStatusEntity> {
        return getAppointment.execute(GetAppointmentParam(
            appointmentId,
            true))
            .flatMap { appointment ->
                if (appointment.appointmentPricingOptions.isEmpty()) {
                    Observable.just(AppointmentRebookStatusEntity.UNAVAILABLE)
                } else {
                    val pricingOption = appointment.appointmentPricingOptions.first()
                    if (pricingOption.isBookable) {
                        // Staff are searched in the remote source with pageSize 0, at the
                        // appointment's location, using the pricing option id converted with toInt
                        // as serviceId. The results of each staff page are handed to
                        // staffSubState.
                        staffRepository.findStaff(Source.Remote,
                            EmployeeSearchCriteria(
                                pageSize = 0,
                            serviceId = pricingOption.pricingOptionId.toInt(),
                            locationId = appointment.location.id)).flatMap { staffMemberPage ->
                                staffSubState(appointment, pricingOption, staffMemberPage.results)
                            }
                    } else {
                        Observable.just(AppointmentRebookStatusEntity.UNAVAILABLE)
                    }
                }
            }
    }


}
