/*
 * Holds a tooltip layout and optional text before a root is known; attachRoot returns a new
 * TooltipWithRoot carrying both plus the given root.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.ViewGroup

data class TooltipWithText(
    val tooltipLayoutId: Int,
    val textResId: Int?
) {
    fun attachRoot(rootLayout: ViewGroup): TooltipWithRoot {
        return TooltipWithRoot(tooltipLayoutId, rootLayout, textResId)
    }
}
