package com.galrelor.brandedapp.feature.book.data.remote

/**
 * The remote treatment service is the Retrofit [TreatmentService].
 */
typealias RemoteTreatmentService = TreatmentService
