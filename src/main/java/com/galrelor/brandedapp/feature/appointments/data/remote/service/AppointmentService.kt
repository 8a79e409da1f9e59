/*
 * Declares Retrofit endpoints for a customer's appointments: listing them, fetching one,
 * confirming, reading cancellation info and cancelling. Each call returns an RxJava Single that
 * emits one parsed response or an error. Path segments are filled from String ids, while confirm
 * and cancel send a request object as the body.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.service

import com.galrelor.brandedapp.feature.appointments.data.remote.param.CancelAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.param.ConfirmAppointmentRequest
import com.galrelor.brandedapp.feature.appointments.data.remote.result.CancelAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCancellationInfoByAppointmentReponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentResponse
import com.galrelor.brandedapp.feature.appointments.data.remote.result.GetCustomerAppointmentsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AppointmentService {
    @GET("v4.1/customer/customer/{customer_id}/appointments")
    fun getCustomerAppointments(@Path("customer_id") customerId: String, @QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<GetCustomerAppointmentsResponse>

    /**
     * Confirming returns the same response type as fetching a single appointment.
     */
    @POST("v4.1/customer/appointment/confirm")
    fun confirmCustomerAppointment(@Body request: ConfirmAppointmentRequest): Single<GetCustomerAppointmentResponse>

    /**
     * appointmentId is placed into the path as text, and the response type name is used exactly as
     * spelled.
     */
    @GET("v4.1/customer/appointment/{appointment_id}/cancellation_info")
    fun getCancellationInfoByAppointment(@Path("appointment_id") appointmentId: String): Single<GetCancellationInfoByAppointmentReponse>

    /**
     * Per its adapter, the cancel body carries only the appointment's numeric ID.
     */
    @POST("v4.1/customer/appointment/cancel")
    fun cancelAppointment(@Body request: CancelAppointmentRequest): Single<CancelAppointmentResponse>

    /**
     * appointmentId fills the final path segment, and the request runs when the Single is
     * subscribed.
     */
    @GET("v4.1/customer/appointment/{appointment_id}")
    fun getCustomerAppointment(@Path("appointment_id") appointmentId: String): Single<GetCustomerAppointmentResponse>

    /**
     * The empty companion object lets other code declare extension members on
     * AppointmentService.Companion.
     */
    companion object
}
