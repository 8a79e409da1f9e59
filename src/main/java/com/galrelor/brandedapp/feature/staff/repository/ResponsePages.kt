package com.galrelor.brandedapp.feature.staff.repository

import com.galrelor.brandedapp.core.data.remote.PagedResponse
import com.galrelor.brandedapp.core.model.PageEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.result.TreatmentsResponse

/**
 * A page of a paged response; missing results read as an empty page and a missing total as 0.
 */
internal fun <T> PagedResponse<T>.toWrapper(): PageEntity<T> =
    PageEntity(TotalResultsCount ?: 0, Results ?: emptyList())

/**
 * A page of treatments; missing treatments read as an empty page and a missing total as 0.
 */
internal fun TreatmentsResponse.toWrapper(): PageEntity<Treatment> =
    PageEntity(totalResultsCount ?: 0, treatments ?: emptyList())
