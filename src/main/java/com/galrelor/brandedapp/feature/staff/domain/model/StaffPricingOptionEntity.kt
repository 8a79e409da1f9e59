package com.galrelor.brandedapp.feature.staff.domain.model

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import org.threeten.bp.Duration

/**
 * A pricing option (service) as one staff member offers it, with that staff member's price and
 * duration.
 */
data class StaffPricingOptionEntity(
    val id: Long,
    val name: String,
    val description: String,
    val staffId: Long,
    val duration: Duration,
    val price: PriceEntity,
    val category: CategoryOptionEntity,
    val isOnline: Boolean
)
