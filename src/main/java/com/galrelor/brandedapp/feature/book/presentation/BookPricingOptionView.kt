/*
 * Immutable data class holding a pricing option ready for display; it gets equality and copying
 * from being a data class.
 */
package com.galrelor.brandedapp.feature.book.presentation

data class BookPricingOptionView(
    override val pricingOptionId: Long,
    override val itemName: String,
    override val pricingOptionLengthHours: Int,
    override val pricingOptionLengthMins: Int,
    override val pricingOptionPrice: String
) : PricingOptionView {
}
