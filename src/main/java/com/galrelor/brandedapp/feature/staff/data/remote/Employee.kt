package com.galrelor.brandedapp.feature.staff.data.remote

import com.galrelor.brandedapp.core.data.remote.Gender

/**
 * One staff member as the employees endpoint returns it; every field may be absent.
 */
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
