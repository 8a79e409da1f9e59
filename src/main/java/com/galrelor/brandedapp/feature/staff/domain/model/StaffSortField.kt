/*
 * Lists the four fields that staff can be sorted by.
 */
package com.galrelor.brandedapp.feature.staff.domain.model

enum class StaffSortField {
    ID,
    FIRST_NAME,
    LAST_NAME,
    RANK
}
