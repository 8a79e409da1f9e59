/*
 * Declares Retrofit endpoints that each return an RxJava Single emitting one parsed response or an
 * error. Categories use GET with query parameters, while search POSTs a FindTreatmentsRequest
 * body.
 */
package com.galrelor.brandedapp.feature.book.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.param.FindTreatmentsRequest
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentCategoriesResponse
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TreatmentService {

    /**
     * Retrofit omits any Boolean? query parameter passed as null; locationId and cultureName are
     * non-null and always sent.
     */
    @GET("v4.1/customer/treatment_categories")
    fun getTreatmentCategories(
            @Query("location_id") locationId: String,
            @Query("culture_name") cultureName: String,
            @Query("excludeclassesandworkshops") excludeClassesAndWorkshops: Boolean?,
            @Query("isaddon") isAddOn: Boolean?,
            @Query("excludeMembersOnly") excludeMembersOnly: Boolean?
    ): Single<TreatmentCategoriesResponse>

    @POST("v4.1/customer/treatments")
    fun searchTreatments(@Body request: FindTreatmentsRequest): Single<TreatmentsResponse>

}
