package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonClass

import com.galrelor.brandedapp.core.data.remote.Gender

/**
 * One staff member as the employees endpoint returns it; every field may be absent.
 */
@JsonClass(generateAdapter = true)
class Employee(
    val id: Int?,
    val locationId: Int?,
    val firstName: String?,
    val lastName: String?,
    val type: Int?,
    val photo: String?,
    val profileDescription: String?,
    val rank: Int?,
    val gender: Gender?
)
