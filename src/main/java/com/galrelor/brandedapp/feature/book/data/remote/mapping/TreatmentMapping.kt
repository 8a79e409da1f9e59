/*
 * Converts a remote treatment into a pricing option for one location. A missing id, name or
 * description falls back to -1 or an empty string. A missing total duration, currency code or
 * amount stops the mapping with an IllegalStateException. The category is converted through the
 * lookup-option mapper, and a placeholder category with id -1 is used when the treatment has none.
 */
package com.galrelor.brandedapp.feature.book.data.remote.mapping

import com.galrelor.brandedapp.core.model.PriceEntity
import com.galrelor.brandedapp.feature.book.category.CategoryOptionEntity
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import org.threeten.bp.Duration
import java.math.BigDecimal
import java.util.Currency

internal fun Treatment.toDomain(locationId: Long): PricingOptionEntity {
        val id = this.id?.toLong() ?: -1L
        val name = this.name ?: ""
        val description = this.description ?: ""
        // The total duration is read as whole minutes, so 90 becomes a 90-minute Duration.
        val duration = Duration.ofMinutes(this.totalDuration?.toLong() ?: throw IllegalStateException("No suitable TotalDuration found"))
        val currencyCode = this.price?.currencyCode ?: throw IllegalStateException("No suitable CurrencyCode found")
        // Reaching this line means price was non-null, which lets amount be read without the ?.
        // operator.
        val amount = this.price.amount ?: throw IllegalStateException("No suitable Price found")
        // Currency.getInstance throws IllegalArgumentException for a code that is not a known ISO
        // 4217 currency.
        val price = PriceEntity(
                price = BigDecimal.valueOf(amount),
                currency = Currency.getInstance(currencyCode)
        )
        val category = this.category?.toPricingOptionCategory(locationId) ?: CategoryOptionEntity(id = -1L, locationId = locationId, name = "")
        // The subcategory is mapped but not carried into the pricing option
        this.subCategory?.toPricingOptionCategory(locationId) ?: CategoryOptionEntity(id = -1L, locationId = locationId, name = "")
        // Online booking is off unless the response explicitly allows it.
        return PricingOptionEntity(
                id = id,
                name = name,
                description = description,
                duration = duration,
                price = price,
                category = category,
                bookable = this.allowCustomersToBookOnline ?: false
        )
}
