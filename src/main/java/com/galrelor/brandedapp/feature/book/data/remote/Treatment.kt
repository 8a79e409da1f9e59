package com.galrelor.brandedapp.feature.book.data.remote

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.LookupOption
import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.staff.data.remote.EmployeeTreatment

/**
 * A treatment (service) as the API sends it; read and written by [TreatmentJsonAdapter]. Every
 * field may be absent, so all are nullable.
 */
@JsonClass(generateAdapter = true)
class Treatment(
    val id: Int?,
    val allowCustomersToBookOnline: Boolean?,
    val category: LookupOption?,
    val description: String?,
    val isActive: Boolean?,
    val isDeleted: Boolean?,
    val name: String?,
    val price: Price?,
    val subCategory: LookupOption?,
    val totalDuration: Double?,
    val doesNotRequireStaff: Boolean?,
    val employeeTreatments: List<EmployeeTreatment>?
)
