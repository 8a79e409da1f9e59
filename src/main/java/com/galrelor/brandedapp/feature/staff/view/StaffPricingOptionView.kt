/*
 * Carries one staff pricing option for both section and booking screens; length is split into
 * whole hours plus leftover minutes, and price arrives as already formatted text.
 */
package com.galrelor.brandedapp.feature.staff.view

import com.galrelor.brandedapp.section.model.PricingOption
import com.galrelor.brandedapp.feature.book.presentation.PricingOptionView

data class StaffPricingOptionView(
        override val pricingOptionId: Long,
        override val itemName: String,
        override val pricingOptionLengthHours: Int,
        override val pricingOptionLengthMins: Int,
        override val pricingOptionPrice: String) : PricingOption, PricingOptionView
