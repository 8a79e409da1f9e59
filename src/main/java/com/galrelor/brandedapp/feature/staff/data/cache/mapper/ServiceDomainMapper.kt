/*
 * Rebuilds a domain staff pricing option from a joined cache row, reversing toCache: stored
 * minutes become a Duration, and the price is rebuilt through toPriceEntity.
 */
package com.galrelor.brandedapp.feature.staff.data.cache.mapper

import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.staff.data.cache.JoinStaffPricingOption
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity

fun JoinStaffPricingOption.toDomain(): StaffPricingOptionEntity {
    val staffPricingOption = this.staffPricingOption
    // Stored minutes come back as a Duration, e.g. 45 becomes PT45M; seconds dropped on caching
    // are not restored.
    val duration = org.threeten.bp.Duration.ofMinutes(staffPricingOption.duration.toLong())

    // Only the first joined parent category is used and any others are ignored, so the option's
    // category depends on the order of that list.
    return StaffPricingOptionEntity(
        id = staffPricingOption.pricingOptionId,
        name = staffPricingOption.name,
        description = staffPricingOption.description,
        staffId = staffPricingOption.staffId,
        duration = duration,
        price = staffPricingOption.toPriceEntity(),
        // Without a cached parent category, a placeholder category (id -1) at the option's location is used
        category = this.parentCategory.firstOrNull()?.toDomain() ?: CategoryOptionEntity(-1L, staffPricingOption.locationId, ""),
        isOnline = staffPricingOption.isBookableOnline
    )
}
