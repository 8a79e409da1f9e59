/*
 * Keeps one tooltip layout id so it can be paired with different string resources, giving a new
 * TooltipWithText on each call.
 */
package com.galrelor.brandedapp.navtooltip

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

data class TooltipLayoutHolder(@LayoutRes private val tooltipLayoutId: Int) {
    fun createParams(@StringRes textResId: Int): TooltipWithText =
        TooltipWithText(
            tooltipLayoutId = tooltipLayoutId,
            textResId = textResId
        )
}
