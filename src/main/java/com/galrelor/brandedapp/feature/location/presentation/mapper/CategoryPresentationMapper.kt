/*
 * Turns a StateEntity into a CategoryLocationView whose id is derived from the hash of fullName,
 * so states with equal names get the same id.
 */
package com.galrelor.brandedapp.feature.location.presentation.mapper

import com.galrelor.brandedapp.feature.location.domain.StateEntity
import com.galrelor.brandedapp.feature.location.presentation.CategoryLocationView

fun StateEntity.toPresentation(): CategoryLocationView {
    return CategoryLocationView(id = fullName.hashCode().toLong(), name = fullName)
}
