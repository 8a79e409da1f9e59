/*
 * Retrofit declarations for the location endpoints: listing a group's locations, fetching one
 * location's schedule for a date range, and reading its online booking settings. Each call returns
 * an RxJava Single emitting one parsed response body.
 */
package com.galrelor.brandedapp.feature.location.data.remote.service

import com.galrelor.brandedapp.feature.location.data.remote.Location
import com.galrelor.brandedapp.feature.location.data.remote.LocationSchedule
import com.galrelor.brandedapp.feature.splash.data.remote.result.OnlineBookingSettingsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationService {

    @Headers("Accept: application/json")
    @GET("v5/customer/group/{groupUuid}/locations?filter[is-branded-mobile-app-enabled]=true")
    fun getLocationsForGroup(
        @Path("groupUuid") groupUuid: String
    ): Single<List<Location>>

    @GET("v4.1/customer/location/{id}/schedule")
    fun getLocationSchedule(
        @Path("id") locationId: Int,
        @Query("getDefaultDaySchedule") isDefaultSchedule: Boolean,
        @Query("toDate") toDate: String,
        @Query("fromDate") fromDate: String
    ): Single<LocationSchedule>

    @GET("v4.1/customer/location/{id}/online_booking_settings")
    fun getLocationBookingSettings(@Path("id") locationId: String): Single<OnlineBookingSettingsResponse>

    companion object
}
