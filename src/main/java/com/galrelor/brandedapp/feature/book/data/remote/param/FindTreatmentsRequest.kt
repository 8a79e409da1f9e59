package com.galrelor.brandedapp.feature.book.data.remote.param

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.SortBy

/**
 * Body of the treatment search; read and written by [FindTreatmentsRequestJsonAdapter]. Only the
 * location is required, every filter left null is sent as null.
 */
@JsonClass(generateAdapter = true)
class FindTreatmentsRequest(
    val locationId: Int,
    val employeeId: Int? = null,
    val roomId: Int? = null,
    val brandId: Int? = null,
    val categoryId: Int? = null,
    val subCategoryId: Int? = null,
    val usePaging: Boolean = false,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val sortBy: List<SortBy>? = null,
    val allowOnGiftCertificateSale: Boolean? = null,
    val excludeClassesAndWorkshops: Boolean? = null,
    val onlyClassesAndWorkshops: Boolean? = null,
    val skipLoadingRoomsAndEmployees: Boolean? = null,
    val excludeCoupleServices: Boolean? = null,
    val excludeMembersOnly: Boolean? = null,
    val includeEmployeeTreatment: Boolean? = null,
    val durationTypeId: Int? = null
)
