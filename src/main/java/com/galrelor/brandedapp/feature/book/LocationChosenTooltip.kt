/*
 * Builds the location-chosen tooltip from the shared tooltip layout and arrow, shows it, and marks
 * it consumed in the selection storage, all in one call.
 */
package com.galrelor.brandedapp.feature.book

import android.view.View
import android.view.ViewGroup
import app.tooltip.ktx.TooltipAnchorGravity
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.navtooltip.Tooltip
import com.galrelor.brandedapp.navtooltip.buildTooltip

/**
 * Shows the location-chosen tooltip below [anchor] inside [rootLayout]; a tap outside it, or on it,
 * takes it away. It is consumed as it shows, so it is not offered again until another location is
 * chosen.
 */
fun LocationSelectionStorage.showLocationChosenTooltip(rootLayout: ViewGroup, anchor: View): Tooltip =
    buildTooltip(rootLayout, anchor, R.layout.view_tooltip, R.string.tooltip_location_chosen, TooltipAnchorGravity.BOTTOM) {
        // The arrow uses a layout of its own, separate from the tooltip body.
        options { arrowLayoutId = R.layout.view_tooltip_arrow }
    }.also {
        it.show()
        // Consumption follows show at once, so a repeated offer for the same selection finds the
        // tooltip already used.
        consumeLocationChosenTooltip()
    }
