/*
 * Contract a tooltip host implements; ViewGroupTooltipPopup shows the tooltip inside a root
 * ViewGroup.
 */
package com.galrelor.android.tooltip.popup

import android.view.View

/**
 * Shows one tooltip view beside an anchor view and takes it away again.
 */
interface PopupService {
    fun show(tooltip: View, anchor: View, options: TooltipOptions)
    fun dismiss()
}
