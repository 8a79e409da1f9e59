/*
 * Pairs a category id with its display name, exposing id through SectionEntry.
 */
package com.galrelor.brandedapp.feature.staff.view

import com.galrelor.brandedapp.section.model.SectionEntry

data class CategoryOptionView(
        override val id: Long,
        val name: String) : SectionEntry
