/*
 * Lists three sort keys: identifier, category name and name.
 */
package com.galrelor.brandedapp.feature.staff.domain.model

enum class StaffSortKey {
    ID,
    CATEGORY_NAME,
    NAME,
}
