/*
 * Builds a pricing option for one employee from a remote treatment. It prefers that employee's
 * duration and requested price over the treatment's own values. Id, text, category and online flag
 * fall back to defaults when absent. A missing duration, price or currency code throws
 * IllegalStateException, so callers must expect failure.
 */
package com.galrelor.brandedapp.feature.staff.data.remote.mapper

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.book.data.remote.mapping.toPricingOptionCategory
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity

import org.threeten.bp.Duration

import java.math.BigDecimal
import java.util.Currency

/**
 * Maps this [Treatment] to a [StaffPricingOptionEntity].
 * */
fun Treatment?.toStaffTreatment(
    locationId: Long,
    employeeId: Int
): StaffPricingOptionEntity {
    val id = this?.id?.toLong() ?: -1L
    val name = this?.name ?: ""
    val description = this?.description ?: ""
    // The first employeeTreatments entry matching employeeId is used only if its totalDuration is
    // non-null; otherwise the treatment-level totalDuration applies.
    val duration = this?.employeeTreatments
        ?.find { it.employeeId == employeeId }
        ?.totalDuration ?: this?.totalDuration
    ?: error("No suitable TotalDuration found")
    // The value is read as minutes, e.g. 45 becomes PT45M.
    val timeDuration = Duration.ofMinutes(duration.toLong())
    // Currency.getInstance also throws IllegalArgumentException for an unrecognised code.
    val currencyCode = this?.price?.currencyCode ?: error("No suitable CurrencyCode found")
    val price = this?.employeeTreatments
        ?.find { it.employeeId == employeeId }?.requestedPrice ?: this?.price?.amount
    ?: error("No suitable Price found")
    val priceEntity = PriceEntity(
        price = BigDecimal.valueOf(price),
        currency = Currency.getInstance(currencyCode)
    )
    // A missing category becomes a placeholder with id -1 scoped to the given location.
    val category: CategoryOptionEntity = this?.category?.toPricingOptionCategory(
        locationId = locationId
    ) ?: CategoryOptionEntity(
        id = -1L,
        locationId = locationId,
        name = ""
    )
    val subCategory: CategoryOptionEntity = this?.subCategory?.toPricingOptionCategory(
        locationId = locationId
    ) ?: CategoryOptionEntity(
        id = -1L,
        locationId = locationId,
        name = ""
    )
    val isOnlineBookable = this?.allowCustomersToBookOnline ?: false

    return StaffPricingOptionEntity(
        id = id,
        name = name,
        description = description,
        staffId = employeeId.toLong(),
        duration = timeDuration,
        price = priceEntity,
        category = category,
        isOnline = isOnlineBookable
    )
}
