/*
 * Finds the earliest upcoming active appointment and pairs it with its location's booking
 * settings, or reports that there is none. execute ignores its parameter and calls
 * suggestedAppointment, which chains appointment() into bookingSetting(). The appointment query is
 * subscribed on the IO scheduler. The settings lookup starts only after an appointment has been
 * emitted, because it sits inside flatMap.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.OffsetDateTime

class GetNextAppointment(
    private val getAppointments: GetAppointments,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : ObservableInteractor<Unit, SuggestedAppointment> {
    override fun execute(param: Unit?): Observable<SuggestedAppointment> {
        return suggestedAppointment()
    }

    fun suggestedAppointment(): Observable<SuggestedAppointment> {
        // If appointment() completes without emitting, flatMap emits nothing and defaultIfEmpty
        // turns that into NoAppointmentHistory. zip pairs the single appointment with the first
        // settings value only. So a settings source that completes without emitting also ends in
        // NoAppointmentHistory.
        return appointment().flatMap<SuggestedAppointment> { nextAppointment ->
            Observable.zip(
                Observable.just(nextAppointment),
                bookingSetting(nextAppointment.location.id),
                { appointment, settings -> SuggestedAppointment.UpcomingAppointment(appointment, settings) }
            )
        }.defaultIfEmpty(SuggestedAppointment.NoAppointmentHistory)
    }

    fun appointment(): Observable<AppointmentEntity> {
        // The query asks for page 0 of active appointments, using fromEndDate set to the current
        // time with beforeFromEndDate false, and sorts by DATE with the flag true. The first
        // result of a page is then taken as the next appointment.
        val getAppointmentParam = GetAppointmentsParam(
            page = 0,
            onlyActive = true,
            fromEndDate = OffsetDateTime.now(),
            beforeFromEndDate = false,
            sortBy = listOf(Pair(AppointmentSortField.DATE, true)))
        // Only the earliest upcoming appointment is of interest
        return getAppointments.execute(getAppointmentParam)
            .flatMap { appointmentPages ->
                if (appointmentPages.results.isNotEmpty()) {
                    // firstElement keeps only the first appointment emitted and disposes the
                    // upstream. toObservable then turns an empty Maybe back into an Observable
                    // that completes without items.
                    Observable.just(appointmentPages.results[0])
                } else {
                    // An empty page becomes an empty Observable, so a later page emitted by
                    // getAppointments can still supply the appointment.
                    Observable.empty()
                }
            }
            .firstElement()
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * Returns the settings interactor's stream for the location id. suggestedAppointment uses only
     * its first value.
     */
    fun bookingSetting(locationId: Long): Observable<LocationBookingSettingsEntity> {
        return getLocationBookingSettings.execute(locationId)
    }

}
