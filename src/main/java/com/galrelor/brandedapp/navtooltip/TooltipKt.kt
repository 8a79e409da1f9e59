/*
 * Entry points for tooltips. `buildTooltip` runs the caller's block on a new TooltipBuilder and
 * then builds it. `forLayout` wraps a layout id for later pairing with text.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.tooltip.ktx.TooltipAnchorGravity

fun buildTooltip(
    rootLayout: ViewGroup,
    anchor: View,
    @LayoutRes tooltipLayoutId: Int,
    @StringRes tooltipTextId: Int?,
    contentGravity: TooltipAnchorGravity,
    block: TooltipBuilder.() -> Unit
): Tooltip {
    val builder = TooltipBuilder(rootLayout, anchor, tooltipLayoutId, tooltipTextId, contentGravity)
    // The block runs before `build`, so any options or popup service changes it makes end up in
    // the result.
    builder.block()
    return builder.build()
}

fun forLayout(@LayoutRes tooltipLayoutId: Int) = TooltipLayoutHolder(tooltipLayoutId)
