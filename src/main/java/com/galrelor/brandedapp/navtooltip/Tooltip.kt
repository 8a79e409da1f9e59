/*
 * Holds a finished tooltip view with its anchor, popup service and options. `show` passes the
 * view, anchor and options to the popup service, which does the actual display.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.View
import android.view.ViewGroup
import com.galrelor.android.tooltip.popup.PopupService
import com.galrelor.android.tooltip.popup.TooltipOptions

/**
 * The constructor is internal, so these are made inside the module, for example by TooltipBuilder.
 */
data class Tooltip internal constructor(
    private val rootLayout: ViewGroup,
    private val anchor: View,
    private val tooltip: View,
    private val popupService: PopupService,
    private val options: TooltipOptions
) {
    fun show() {
        popupService.show(tooltip, anchor, options)
    }
}
