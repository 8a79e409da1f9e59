/*
 * Every remote read runs on the io scheduler and passes through successful() before its body is
 * used. Appointments that need a location get it from locationRepository, one appointment after
 * another. When the source allows storing, results are written through store before they are
 * emitted. Cache reads go to AppointmentsDao with parameters converted by toCache.
 */
package com.galrelor.brandedapp.feature.appointments.repository

import androidx.paging.DataSource
import com.galrelor.brandedapp.core.data.remote.ApiResponse
import com.galrelor.brandedapp.core.data.remote.exception.Ws4ExceptionHandler
import com.galrelor.brandedapp.core.functional.Ws4ExceptionComposer
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.appointments.data.cache.param.mapping.toCache
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentsDao
import com.galrelor.brandedapp.feature.appointments.data.mapping.toDomain
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.filter.toRemote
import com.galrelor.brandedapp.feature.appointments.data.remote.service.AppointmentService
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.model.CancellationType
import com.galrelor.brandedapp.feature.appointments.param.GetAppointmentsParam
import com.galrelor.brandedapp.feature.appointments.param.GetCustomerAppointmentsParam
import com.galrelor.brandedapp.feature.location.domain.service.LocationRepository
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * [AppointmentRepository] over the appointment API and the appointment cache. Network reads store
 * what they fetch (staff, appointments and their pricing options in one transaction) unless the
 * source is [Source.RemoteSkipCaching]; a null source reads the cache and falls back to the
 * network. Remote appointments carry only a location id, so their location is read through the
 * [LocationRepository].
 */
class AppointmentDataRepository(
    private val appointmentService: AppointmentService,
    private val appointmentsDao: AppointmentsDao,
    private val appointmentPricingOptionDao: AppointmentPricingOptionDao,
    private val staffDao: StaffDao,
    private val locationRepository: LocationRepository
) : AppointmentRepository {

    private val exceptionHandler = Ws4ExceptionHandler()

    /**
     * Any Network source fetches remotely, and it stores the result unless it is the
     * RemoteSkipCaching subtype.
     */
    override fun getAppointmentById(source: Source?, id: Long): Observable<AppointmentEntity> =
        when (source) {
            is Source.Network -> getAppointmentByIdRemote(id, source !is Source.RemoteSkipCaching)
            is Source.Cache -> getAppointmentByIdCache(id).toObservable()
            // The cache Maybe completes empty when no row exists. Only then is the remote read,
            // stored, and cut to its first element.
            null -> getAppointmentByIdCache(id)
                .switchIfEmpty(getAppointmentByIdRemote(id, true).firstElement())
                .toObservable()
        }

    /**
     * subscribeOn sits above map, so the query and the row-to-domain mapping both run on the io
     * scheduler.
     */
    private fun getAppointmentByIdCache(id: Long): Maybe<AppointmentEntity> =
        appointmentsDao.getAppointmentById(id)
            .subscribeOn(Schedulers.io())
            .map { it.toDomain() }

    /**
     * A successful response with no appointment becomes an IllegalStateException error. The store
     * in doOnNext happens before the entity reaches the subscriber.
     */
    private fun getAppointmentByIdRemote(id: Long, store: Boolean): Observable<AppointmentEntity> =
        appointmentService.getCustomerAppointment(id.toString())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(successful())
            .flatMapSingle { response ->
                (response.appointment ?: throw IllegalStateException("No appointment $id")).withLocation()
            }
            .doOnNext { if (store) store(listOf(it)) }

    override fun getAppointments(source: Source, param: GetCustomerAppointmentsParam): Observable<PageEntity<AppointmentEntity>> =
        when (source) {
            is Source.Network -> getAppointmentsRemote(param, source !is Source.RemoteSkipCaching)
            is Source.Cache -> getAppointmentsCache(param.delegateParam)
        }

    /**
     * A null appointments array gives an empty page. For example, totalResults null with 3
     * appointments yields PageEntity(3, the 3 appointments). The page is stored inside map, before
     * it is emitted.
     */
    private fun getAppointmentsRemote(param: GetCustomerAppointmentsParam, store: Boolean): Observable<PageEntity<AppointmentEntity>> =
        appointmentService.getCustomerAppointments(param.customerId, param.delegateParam.toRemote())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(successful())
            .flatMapSingle { response ->
                response.appointments.orEmpty().toList().withLocations().map { appointments ->
                    if (store) store(appointments)
                    // A missing total counts the page itself.
                    PageEntity(response.totalResults ?: appointments.size, appointments)
                }
            }

    /**
     * The count query is subscribed only once the rows have arrived, so the page and its total
     * come from two separate reads rather than one snapshot.
     */
    private fun getAppointmentsCache(param: GetAppointmentsParam): Observable<PageEntity<AppointmentEntity>> {
        // The domain page, page size and sort are turned into the offset, count and orderBy that
        // the DAO query takes.
        val cacheParam = param.toCache()
        val count = appointmentsDao.countAppointments(cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
        return appointmentsDao.getAppointments(cacheParam.offset, cacheParam.count, cacheParam.orderBy,
                cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
            .subscribeOn(Schedulers.io())
            .map { rows -> rows.map { it.toDomain() } }
            .flatMap { appointments -> count.map { PageEntity(it, appointments) } }
            .toObservable()
    }

    /**
     * Cancellation info is always read from the network and is never cached.
     */
    override fun getAppointmentCancellationInfo(id: Long): Observable<CancellationType> =
        appointmentService.getCancellationInfoByAppointment(id.toString())
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(successful())
            .map { it.toDomain() }

    /**
     * Only the success of the call matters here; the response body is discarded.
     */
    override fun cancelAppointment(id: Long): Completable =
        appointmentService.cancelAppointment(CancelAppointmentRequest(id))
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(successful())
            .ignoreElements()

    /**
     * A confirmed appointment is always stored, with no source to turn caching off.
     */
    override fun confirmAppointment(id: Long): Observable<AppointmentEntity> =
        appointmentService.confirmCustomerAppointment(ConfirmAppointmentRequest(id))
            .subscribeOn(Schedulers.io())
            .toObservable()
            .compose(successful())
            .flatMapSingle { response ->
                (response.appointment ?: throw IllegalStateException("No appointment $id")).withLocation()
            }
            .doOnNext { store(listOf(it)) }

    /**
     * The Network count fetches a whole page and keeps only its total, so it also stores that page
     * unless the source is RemoteSkipCaching.
     */
    override fun countAppointments(source: Source, param: GetCustomerAppointmentsParam): Observable<Int> =
        when (source) {
            is Source.Network -> getAppointmentsRemote(param, source !is Source.RemoteSkipCaching).map { it.totalResultCount }
            is Source.Cache -> {
                // The count uses the same filters as the page query, without offset, count or
                // order.
                val cacheParam = param.delegateParam.toCache()
                appointmentsDao.countAppointments(cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
            }
        }

    /**
     * The factory reads only the cache. Each row is mapped to the domain as the paging library
     * loads it.
     */
    override fun getAppointmentsAsDataSource(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentEntity> {
        val cacheParam = param.toCache()
        return appointmentsDao.getAppointmentsDataSource(cacheParam.orderBy, cacheParam.onlyActive,
                cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
            .map { it.toDomain() }
    }

    /**
     * Without a param every cached appointment goes; with one, only the rows its filters select.
     */
    override fun clearAppointmentsCache(param: GetAppointmentsParam?): Completable =
        Completable.fromAction {
            // A null param purges every appointment. Otherwise only the rows matching onlyActive
            // and the end-date side are deleted.
            if (param == null) {
                appointmentsDao.purgeAppointments()
            } else {
                val cacheParam = param.toCache()
                appointmentsDao.deleteAppointments(cacheParam.onlyActive, cacheParam.fromEndDate, cacheParam.beforeFromEndDate)
            }
        }.subscribeOn(Schedulers.io())

    /**
     * Both other DAOs are passed along so that AppointmentsDao writes the staff, the appointments
     * and their pricing options together.
     */
    private fun store(appointments: List<AppointmentEntity>) {
        appointmentsDao.storeAppointments(appointments, staffDao, appointmentPricingOptionDao)
    }

    /**
     * A null locationId is looked up as -1. firstOrError turns a location stream that ends without
     * a value into an error for this appointment.
     */
    private fun Appointment.withLocation(): Single<AppointmentEntity> =
        locationRepository.getLocation(locationId = locationId ?: -1L)
            .firstOrError()
            .map { toDomain(it) }

    /**
     * One location read per appointment, in order, so the list keeps the order the API sent.
     */
    private fun List<Appointment>.withLocations(): Single<List<AppointmentEntity>> =
        Observable.fromIterable(this)
            .concatMapSingle { it.withLocation() }
            .toList()

    /**
     * One shared exception handler serves every call, and T is inferred from the response type at
     * each compose site.
     */
    private fun <T : ApiResponse> successful() = Ws4ExceptionComposer<T>(exceptionHandler)
}
