/*
 * Collects optional dimension resource IDs per side and turns them into pixel padding for a
 * tooltip window, with 0 for any side left unset.
 */
package com.galrelor.brandedapp.navtooltip

import android.content.res.Resources
import app.tooltip.popup.TooltipWindowPadding

class TooltipMarginsBuilder(private val resources: Resources) {
    private var left: Int? = null
    /**
     * Has no setter, so top always resolves to 0.
     */
    private var top: Int? = null
    private var right: Int? = null
    private var bottom: Int? = null

    fun setBottom(optDimenRes: Int?) {
        bottom = optDimenRes
    }

    fun setLeft(optDimenRes: Int?) {
        left = optDimenRes
    }

    fun setRight(optDimenRes: Int?) {
        right = optDimenRes
    }

    fun build() = TooltipWindowPadding(
        resolveDimension(left, 0),
        resolveDimension(top, 0),
        resolveDimension(right, 0),
        resolveDimension(bottom, 0)
    )

    /**
     * getDimensionPixelSize rounds to whole pixels; an unknown ID throws
     * Resources.NotFoundException.
     */
    private fun resolveDimension(dimen: Int?, default: Int) = dimen?.let {
        resources.getDimensionPixelSize(it)
    } ?: default
}
