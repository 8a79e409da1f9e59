/*
 * Emits a pair of appointment counts for the same param: first the filtered total from a fresh
 * remote fetch through GetAppointments, then a count from the repository's Cache source. Like
 * GetAppointments, it gives IllegalArgumentException for a null param and IllegalStateException
 * when no customer id is found.
 */
package com.galrelor.brandedapp.feature.appointments.interactors

import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source.Cache
import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.param.withCustomerId
import com.galrelor.brandedapp.feature.appointments.repository.AppointmentRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

class GetAppointmentsCount(
        val getCustomerId: GetCustomerId,
        val getAppointments: GetAppointments,
        val appointmentRepository: AppointmentRepository
) : ObservableInteractor<GetAppointmentsParam, Pair<Int, Int>> {

    override fun execute(param: GetAppointmentsParam?): Observable<Pair<Int, Int>> {
        return param?.let { countAppointments(it) } ?: Observable.error(IllegalArgumentException())
    }

    fun countAppointments(param: GetAppointmentsParam): Observable<Pair<Int, Int>> {
        getCustomerId.execute().let { customerId ->
            if (customerId != null) {
                // zip pairs emissions one by one in source order, so it emits only as many pairs
                // as the shorter source produces. An error from either source ends the stream.
                return Observable.zip(
                        getAppointments
                                .execute(param.copy(skipCache = true))
                                .map(AppointmentCountMapper),
                        appointmentRepository
                                .countAppointments(Cache, param.withCustomerId(customerId)),
                        CountPairZipper
                )
            }
            return Observable.error(IllegalStateException())
        }
    }

    private object AppointmentCountMapper : Function<PageEntity<AppointmentEntity>, Int> {
        override fun apply(it: PageEntity<AppointmentEntity>): Int {
            return it.totalResultCount
        }
    }

    private object CountPairZipper : BiFunction<Int, Int, Pair<Int, Int>> {
        /**
         * Argument order follows the zip sources, so the pair is (network, cache).
         */
        override fun apply(networkCount: Int, cacheCount: Int): Pair<Int, Int> {
            return Pair(networkCount, cacheCount)
        }
    }
}
