/*
 * Converts a booking category entity into its view model by copying only id and name.
 */
package com.galrelor.brandedapp.feature.staff.view.mapper

import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import com.galrelor.brandedapp.feature.staff.view.CategoryOptionView

fun CategoryOptionEntity.toCategoryOptionView() = CategoryOptionView(id, name)
