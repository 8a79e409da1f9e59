/*
 * Holds a year label as a section entry with a numeric id.
 */
package com.galrelor.brandedapp.feature.appointments.presentation

import com.galrelor.brandedapp.section.model.SectionEntry

data class YearHeaderView(
    override val id: Long,
    val year: String,
) : SectionEntry
