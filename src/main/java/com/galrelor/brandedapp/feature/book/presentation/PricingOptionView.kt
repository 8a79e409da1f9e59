/*
 * Read-only display contract for a pricing option: id, name, duration split into hours and
 * minutes, and formatted price.
 */
package com.galrelor.brandedapp.feature.book.presentation

interface PricingOptionView {
    val pricingOptionId: Long
    val itemName: String
    val pricingOptionLengthHours: Int
    val pricingOptionLengthMins: Int
    val pricingOptionPrice: String
}
