/*
 * List-row model for a location that can serve as a PricingOption; distance defaults to null when
 * no distance text is given.
 */
package com.galrelor.brandedapp.feature.location.presentation

import com.galrelor.brandedapp.section.model.PricingOption

data class LocationView(
  val locationId: Long,
  val accountName: String,
  val title: String,
  val address: String,
  val cityStatePostalCode: String,
  val distance: String? = null
) : PricingOption
