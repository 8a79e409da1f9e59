/*
 * Display model for a location's detail screen: the address lines, a flag for whether to show the
 * second line, and four ActivityResult actions for maps, email, phone and website.
 */
package com.galrelor.brandedapp.feature.location.presentation

import com.galrelor.brandedapp.core.activity.ActivityResult

class LocationDetailView(
  val businessName: String,
  val address: String,
  val address2: String,
  val showAddress2: Boolean,
  val addressStateCityZip: String,
  val googleMapsAction: ActivityResult,
  val emailAction: ActivityResult,
  val phoneAction: ActivityResult,
  val websiteAction: ActivityResult
)
