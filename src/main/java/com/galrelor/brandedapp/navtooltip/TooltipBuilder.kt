/*
 * Gathers tooltip settings and produces a Tooltip. Callers may adjust the popup service or the
 * options in blocks, then call `build`. `build` inflates the layout as a TextView, makes a click
 * dismiss it, and packages everything into a Tooltip. Because `build` reads the fields as they are
 * at that moment, any setup must come before it.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.tooltip.ktx.TooltipAnchorGravity
import com.galrelor.android.tooltip.popup.PopupService
import com.galrelor.android.tooltip.popup.TooltipOptions
import com.galrelor.android.tooltip.popup.impl.ViewGroupTooltipPopup

class TooltipBuilder internal constructor(
    private val rootLayout: ViewGroup,
    private val anchor: View,
    @LayoutRes private val tooltipLayoutId: Int,
    @StringRes private val tooltipTextId: Int?,
    private val anchorGravity: TooltipAnchorGravity
) {
    /**
     * These are the options used when `options` is never called.
     */
    private var tooltipOptions = TooltipOptions(48)
    /**
     * This default service shows the popup inside `rootLayout`. The built Tooltip and the
     * click-to-dismiss handler share the same instance.
     */
    private var popupService: PopupService = ViewGroupTooltipPopup(rootLayout)
    private var tooltipCharsequence: CharSequence? = null

    fun popupService(block: PopupService.() -> Unit): PopupService {
        return popupService.apply(block)
    }

    private fun buildTooltipTextView(): TextView {
        val tooltipTextView =
            LayoutInflater
                .from(rootLayout.context)
                .inflate(tooltipLayoutId, rootLayout, false) as TextView

        tooltipTextView.setOnClickListener { popupService.dismiss() }

        // Direct text wins over the resource id. When both are null, the text defined in the
        // layout stays.
        tooltipCharsequence?.let {
            tooltipTextView.text = it
        } ?: tooltipTextId?.let {
            tooltipTextView.setText(it)
        }

        return tooltipTextView
    }

    /**
     * Each call replaces all the options built before rather than merging with them.
     */
    fun options(block: TooltipOptionsBuilder.() -> Unit) {
        val builder = TooltipOptionsBuilder(rootLayout, anchorGravity)
        builder.block()
        tooltipOptions = builder.build()
    }

    fun build(): Tooltip {
        val tooltipView = buildTooltipTextView()
        return Tooltip(rootLayout, anchor, tooltipView, popupService, tooltipOptions)
    }
}
