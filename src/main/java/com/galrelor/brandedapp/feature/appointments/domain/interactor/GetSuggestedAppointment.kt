/*
 * Looks up the customer's latest past appointment and pairs it with the booking settings of that
 * appointment's location. appointment() asks GetAppointments for a one-item page of active
 * appointments, filtered against the current time and sorted by date, and runs that work on the IO
 * scheduler. suggestedAppointment() then zips the found appointment with bookingSetting for the
 * same location id. When nothing is found, the stream ends empty and becomes NoAppointmentHistory.
 */
package com.galrelor.brandedapp.feature.appointments.domain.interactor

import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.interactors.GetAppointments
import com.galrelor.brandedapp.feature.appointments.model.AppointmentSortField
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.suggested.SuggestedAppointment
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.OffsetDateTime

class GetSuggestedAppointment(
    private val getAppointments: GetAppointments,
    private val getLocationBookingSettings: GetLocationBookingSettings,
) : ObservableInteractor<Unit, SuggestedAppointment> {
    /**
     * The param is ignored, so callers may pass null.
     */
    override fun execute(param: Unit?): Observable<SuggestedAppointment> {
        return suggestedAppointment()
    }

    // Pairs the most recent past appointment with its location's booking settings,
    // or emits NoAppointmentHistory when there is no past appointment.
    fun suggestedAppointment(): Observable<SuggestedAppointment> {
        return appointment()
            .flatMap {
                // Zip emits only when both sources emit. If bookingSetting completes without a
                // value, this inner stream is empty, so defaultIfEmpty still yields
                // NoAppointmentHistory. Errors from bookingSetting pass through unchanged.
                Observable.zip(
                    Observable.just(it),
                    bookingSetting(it.location.id),
                    AppointmentBookingCombiner
                )
            }
            .defaultIfEmpty(SuggestedAppointment.NoAppointmentHistory)
    }

    /**
     * The time bound is read when this method is called, not at subscription. firstElement keeps
     * only the first appointment over every page the source emits, then completes.
     */
    fun appointment(): Observable<AppointmentEntity> {
        return getAppointments
            .execute(
                GetAppointmentsParam(
                    page = 0,
                    pageSize = 1,
                    onlyActive = true,
                    fromEndDate = OffsetDateTime.now(),
                    beforeFromEndDate = true,
                    sortBy = listOf(AppointmentSortField.DATE to false),
                )
            )
            .flatMap(FirstAppointmentMapper)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * An empty page turns into an empty stream instead of failing on results[0].
     */
    private object FirstAppointmentMapper :
        Function<PageEntity<AppointmentEntity>, Observable<AppointmentEntity>> {
        override fun apply(t: PageEntity<AppointmentEntity>): Observable<AppointmentEntity> {
            return if (t.results.isEmpty()) {
                Observable.empty()
            } else {
                Observable.just(t.results[0])
            }
        }
    }

    private object AppointmentBookingCombiner :
        BiFunction<AppointmentEntity, LocationBookingSettingsEntity, SuggestedAppointment> {
        override fun apply(
            appointment: AppointmentEntity,
            bookingSetting: LocationBookingSettingsEntity
        ): SuggestedAppointment.PastAppointment
        {
            return SuggestedAppointment.PastAppointment(appointment, bookingSetting)
        }
    }

    fun bookingSetting(locationId: Long) =
        getLocationBookingSettings.execute(locationId)
}
