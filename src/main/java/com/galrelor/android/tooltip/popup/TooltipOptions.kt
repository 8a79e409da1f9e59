package com.galrelor.android.tooltip.popup

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import app.tooltip.popup.PopupOptions
import app.tooltip.popup.TooltipWindowPadding
import com.galrelor.android.tooltip.cutout.CutoutFrameLayout

/**
 * How a tooltip is shown: [gravity] places it beside its anchor (fill flags stretch it on that
 * axis), [xOffset] moves it sideways and [popupMargin] away from the anchor, both in pixels.
 * The animations get the host and the shown view and may return null for none. Without an
 * [arrowGravity] the arrow sits on the side that faces the anchor. A [cutoutFactory] puts the
 * tooltip over an overlay with the anchor cut out.
 */
data class TooltipOptions(
    override val gravity: Int,
    val xOffset: Int = 0,
    val popupMargin: Int = 0,
    val animateIn: (parent: ViewGroup, tooltip: View) -> Animator? = { _, _ -> null },
    val animateOut: (parent: ViewGroup, tooltip: View) -> Animator? = { _, _ -> null },
    val arrowView: View? = null,
    val arrowGravity: Int? = null,
    val cutoutFactory: CutoutFrameLayout.Factory? = null,
    override val padding: TooltipWindowPadding = TooltipWindowPadding()
) : PopupOptions
