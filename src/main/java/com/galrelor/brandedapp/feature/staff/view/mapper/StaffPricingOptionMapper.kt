/*
 * Turns a staff pricing entity into its view by splitting the duration and formatting the price as
 * currency text.
 */
package com.galrelor.brandedapp.feature.staff.view.mapper

import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.view.StaffPricingOptionView
import java.text.NumberFormat

fun StaffPricingOptionEntity.toStaffPricingOptionView() = StaffPricingOptionView(
        id,
        name,
        duration.toHours().toInt(),
        (duration.toMinutes() % 60).toInt(),
        NumberFormat.getCurrencyInstance().run {
            // Uses the default locale's currency format, but with the price's own currency set
            // before formatting.
            currency = price.currency
            format(price.price)
        })
