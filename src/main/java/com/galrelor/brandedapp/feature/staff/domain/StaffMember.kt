package com.galrelor.brandedapp.feature.staff.domain

/**
 * The domain staff member, also reachable from this package.
 */
typealias StaffMember = com.galrelor.brandedapp.feature.staff.domain.model.StaffMember
