/*
 * Pairs a tooltip layout and optional text with the root it is shown in, so showing needs only an
 * anchor and a configuration block.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.View
import android.view.ViewGroup
import app.tooltip.ktx.TooltipAnchorGravity

data class TooltipWithRoot(
    val tooltipLayoutId: Int,
    val rootLayout: ViewGroup,
    val textResId: Int?
) {
    /**
     * Always anchors at BOTTOM gravity; block is passed unchanged to buildTooltip.
     */
    fun show(anchor: View, block: TooltipBuilder.() -> Unit): Tooltip = buildTooltip(
        rootLayout,
        anchor,
        tooltipLayoutId,
        textResId,
        TooltipAnchorGravity.BOTTOM,
        block
    )
}
