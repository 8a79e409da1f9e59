/*
 * Builds one BookData from three sources: top staff, top services and the suggested appointment.
 * ResultComposer wraps each source into a Result before the zip, so BookData receives Result
 * values rather than raw data. Top staff first reads the location's booking settings and falls
 * back to an empty TopStaff when those settings do not allow staff selection.
 */
package com.galrelor.brandedapp.feature.book.interactor

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.core.result.ResultComposer
import com.galrelor.brandedapp.feature.appointments.domain.interactor.GetSuggestedAppointment
import com.galrelor.brandedapp.feature.book.staffparam.data.BookData
import com.galrelor.brandedapp.feature.book.staffparam.data.TopServices
import com.galrelor.brandedapp.feature.book.staffparam.data.TopStaff
import com.galrelor.brandedapp.feature.book.param.GetBookDataParam
import com.galrelor.brandedapp.feature.location.distance.GetLocationBookingSettings
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Fetches booking data by zipping top staff, top services and the suggested appointment using [Observables.zip]
 */
class BookDataInteractor(private val getTopStaff: TopStaffInteractor,
                         private val getTopServices: TopServicesInteractor,
                         private val getSuggestedAppointment: GetSuggestedAppointment,
                         private val getLocationBookingSettings: GetLocationBookingSettings) :
        ObservableInteractor<GetBookDataParam, BookData> {

    /**
     * A null param yields an IllegalArgumentException error and none of the sources is called.
     */
    override fun execute(param: GetBookDataParam?): Observable<BookData> =
            param?.let { safeParam ->
                val topStaff: Observable<Result<TopStaff>> = fetchTopStaff(safeParam)
                        .compose(ResultComposer())
                val topServices: Observable<Result<TopServices>> = getTopServices.execute(safeParam.toTopServicesParam())
                        .compose(ResultComposer())
                val suggested = getSuggestedAppointment.execute()
                        .compose(ResultComposer())
                // zip pairs the nth emission of each source, so a BookData is emitted only after
                // all three have emitted, and the stream completes when the shortest source does.
                Observables.zip(topStaff, topServices, suggested) { t1, t2, t3 ->
                    BookData(staff = t1, services = t2, suggestedAppointment = t3)
                }
            } ?: Observable.error(IllegalArgumentException())

    // Top staff is only loaded when the location's booking settings allow selecting staff
    private fun fetchTopStaff(param: GetBookDataParam): Observable<TopStaff> =
            getLocationBookingSettings.execute(param.locationId)
                    .compose(ResultComposer())
                    .flatMap({ res ->
                        if (res is Result.Success && res.value.selectStaff)
                            // Any settings result that is not Result.Success, or that has
                            // selectStaff false, skips the staff request and emits an empty
                            // TopStaff instead.
                            getTopStaff.execute(param.toTopStaffParam())
                        else Observable.just(TopStaff())
                    })
}
