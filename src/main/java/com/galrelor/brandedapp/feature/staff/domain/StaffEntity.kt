package com.galrelor.brandedapp.feature.staff.domain

/**
 * The domain staff member under the name the list and rebook callers use.
 */
typealias StaffEntity = com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
