package com.galrelor.brandedapp.feature.book.category

import com.galrelor.brandedapp.core.model.PriceEntity
import org.threeten.bp.Duration

/**
 * A bookable service (pricing option) of a location, with its category; bookable tells whether
 * customers may book it online.
 */
data class PricingOptionEntity(
    val id: Long,
    val name: String,
    val description: String,
    val duration: Duration,
    val price: PriceEntity,
    val category: CategoryOptionEntity,
    val bookable: Boolean
)
