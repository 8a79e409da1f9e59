package com.galrelor.brandedapp.feature.staff.data.cache

/**
 * The cached staff row under the name the Kotlin DAO and repository use.
 */
typealias CachedStaff = StaffEntity
