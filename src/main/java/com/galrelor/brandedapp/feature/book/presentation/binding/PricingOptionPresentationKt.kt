/*
 * Converts pricing option entities into display models and binds those models to a row's name,
 * details and book button. Duration is split into hours and leftover minutes. Price becomes a
 * currency string here, so binding only joins ready-made text.
 */
package com.galrelor.brandedapp.feature.book.presentation.binding

import android.widget.Button
import android.widget.TextView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.book.category.PricingOptionEntity
import com.galrelor.brandedapp.feature.book.presentation.BookPricingOptionView
import com.galrelor.brandedapp.feature.book.presentation.PricingOptionView
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import java.text.NumberFormat

/**
 * Minutes are the remainder after whole hours, so 95 minutes gives 1 hour and 35 minutes; the
 * formatter uses the default locale but the price's own currency.
 */
fun PricingOptionEntity.toPresentation(): PricingOptionView =
    BookPricingOptionView(
        pricingOptionId = id,
        itemName = name,
        pricingOptionLengthHours = duration.toHours().toInt(),
        pricingOptionLengthMins = (duration.toMinutes() % 60).toInt(),
        pricingOptionPrice = NumberFormat.getCurrencyInstance().also { it.currency = price.currency }
            .format(price.price))

fun PricingOptionView.bindTo(
    serviceName: TextView,
    serviceDetails: TextView,
    bookButton: Button,
    onBookClicked: (Long) -> Unit
) {
    serviceName.text = itemName

    // A zero part becomes an empty string, and the trim below drops the extra space, so 0 hours
    // and 45 minutes shows only the minute text.
    val hourStr = if (pricingOptionLengthHours != 0) {
        serviceName.context.getString(R.string.hour_abbreviation, pricingOptionLengthHours)
    } else ""

    val minStr = if (pricingOptionLengthMins != 0) {
        serviceName.context.getString(R.string.minute_abbreviation, pricingOptionLengthMins)
    } else ""

    serviceDetails.text =
        serviceDetails.context.getString(R.string.pricing_option_length_price,
            "$hourStr $minStr".trim(), pricingOptionPrice)

    // The click handler is debounced and passes back only the option id.
    bookButton.onDebounceClickDo { onBookClicked(pricingOptionId) }
}
