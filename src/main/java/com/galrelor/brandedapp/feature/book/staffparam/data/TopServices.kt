/*
 * A list of pricing options and a more-available flag; the defaults describe an empty result.
 */
package com.galrelor.brandedapp.feature.book.staffparam.data

import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity

data class TopServices(
    val services: List<PricingOptionEntity> = emptyList(),
    val moreServicesAvailable: Boolean = false
)
