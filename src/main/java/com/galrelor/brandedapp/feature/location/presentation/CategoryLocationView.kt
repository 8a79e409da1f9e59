/*
 * A section list entry that pairs a numeric id with a display name.
 */
package com.galrelor.brandedapp.feature.location.presentation

import com.galrelor.brandedapp.section.model.SectionEntry

data class CategoryLocationView(
  override val id: Long,
  val name: String
) : SectionEntry
