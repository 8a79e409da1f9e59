/*
 * show wraps the tooltip with its arrow when one is given, gets root-space coordinates from
 * PopupPositioner, adds a full-size layer to rootLayout and places the content on it with offset
 * and margin added. The shown record keeps layer, content and options together, so dismiss can run
 * the options' exit animation before it removes the layer.
 */
package com.galrelor.android.tooltip.popup.impl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.tooltip.ktx.TooltipAnchorGravity
import app.tooltip.ktx.addViewLocal
import app.tooltip.ktx.contentLayoutParams
import app.tooltip.ktx.flipGravity
import app.tooltip.ktx.removeSelf
import app.tooltip.ktx.toAnchorGravity
import app.tooltip.popup.util.ArrowLayoutBuilder
import app.tooltip.popup.util.PopupPositioner
import app.tooltip.popup.util.dismissOnOutsideTouch
import com.galrelor.android.tooltip.popup.PopupService
import com.galrelor.android.tooltip.popup.TooltipOptions

/**
 * Shows the tooltip inside [rootLayout]: a layer filling the root (the cutout layout of the
 * options, or a plain FrameLayout) holds the tooltip, with its arrow when one is given, placed by
 * margins beside the anchor. A touch outside the tooltip dismisses it. One tooltip at a time.
 */
class ViewGroupTooltipPopup(private val rootLayout: ViewGroup) : PopupService {

    /**
     * Null when nothing is shown; set at the end of show and cleared by dismiss and removeShown.
     */
    private var shown: Shown? = null

    override fun show(tooltip: View, anchor: View, options: TooltipOptions) {
        // Any current tooltip goes without its exit animation, so two layers never stack.
        removeShown()

        // The same views may be shown again, so they leave their previous parents first.
        tooltip.removeSelf()
        val arrowView = options.arrowView?.also { it.removeSelf() }
        val arrowGravity = options.arrowGravity ?: options.gravity.flipGravity()
        // The content, the tooltip alone or wrapped with its arrow, is what gets positioned,
        // checked for outside touches and animated.
        val content = arrowView?.let { ArrowLayoutBuilder.buildLayout(tooltip, it, arrowGravity) } ?: tooltip

        // Coordinates are in the root's space; the layer fills the root from its top-left.
        val coordinates = PopupPositioner.calculateCoordinates(content, anchor, options, rootLayout)
        // With gravity BOTTOM and popupMargin 8 this gives (0, 8), which moves the content 8 px
        // down, away from the anchor.
        val (marginX, marginY) = awayFromAnchor(options, anchor.layoutDirection == View.LAYOUT_DIRECTION_RTL)

        if (arrowView != null) {
            // The arrow slides along the edge it sits on. xOffset is subtracted because the whole
            // content is shifted by xOffset below: arrowTranslationX 40 with xOffset 10 gives 30,
            // which lands back at 40 once the content moves.
            when (arrowGravity.toAnchorGravity()) {
                TooltipAnchorGravity.TOP, TooltipAnchorGravity.BOTTOM ->
                    arrowView.translationX = coordinates.arrowTranslationX - options.xOffset
                TooltipAnchorGravity.START, TooltipAnchorGravity.END ->
                    arrowView.translationY = coordinates.arrowTranslationY
            }
        }

        val layer: ViewGroup = options.cutoutFactory?.create()?.also { it.addCutout(anchorRect(anchor)) }
            ?: FrameLayout(rootLayout.context)
        layer.setOnTouchListener { _, event ->
            // Removal is posted so the root is not changed while it dispatches this touch.
            dismissOnOutsideTouch(content, event, true) { rootLayout.post { dismiss() } }
            // Returning false leaves the touch unconsumed by the listener, so the layer's own
            // touch handling still runs.
            false
        }
        rootLayout.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // With leftX 100, xOffset 10 and marginX 0, the content sits 110 px from the layer's left
        // edge.
        layer.addViewLocal(
            content,
            coordinates.leftX + options.xOffset + marginX,
            coordinates.topY + marginY,
            options.contentLayoutParams()
        )

        // Recorded before the entry animation starts, so dismiss works while that animation runs.
        shown = Shown(layer, content, options)
        options.animateIn(layer, content)?.start()
    }

    override fun dismiss() {
        val current = shown ?: return
        // Cleared before the exit animation, so a second dismiss returns at once and a following
        // show does not remove this layer early.
        shown = null
        val animator = current.options.animateOut(current.layer, current.content)
        if (animator == null) {
            current.layer.removeSelf()
        } else {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    current.layer.removeSelf()
                }
            })
            animator.start()
        }
    }

    /** Takes a shown tooltip away at once, without its exit animation */
    private fun removeShown() {
        shown?.layer?.removeSelf()
        shown = null
    }

    /** The popup margin as an x and y shift away from the anchor, on the side the popup is on */
    private fun awayFromAnchor(options: TooltipOptions, isRtl: Boolean): Pair<Int, Int> {
        val margin = options.popupMargin
        return when (options.gravity.toAnchorGravity()) {
            TooltipAnchorGravity.TOP -> 0 to -margin
            TooltipAnchorGravity.BOTTOM -> 0 to margin
            // In RTL the start side is on the right, so a margin of 8 gives (-8, 0) in LTR and (8,
            // 0) in RTL.
            TooltipAnchorGravity.START -> (if (isRtl) margin else -margin) to 0
            TooltipAnchorGravity.END -> (if (isRtl) -margin else margin) to 0
        }
    }

    /** The anchor's bounds in the root's coordinates */
    private fun anchorRect(anchor: View): Rect = Rect().also {
        anchor.getDrawingRect(it)
        // getDrawingRect is in the anchor's own coordinates; offsetDescendantRectToMyCoords moves
        // the rect into the root's coordinates and throws IllegalArgumentException if the anchor
        // is not a descendant of rootLayout.
        rootLayout.offsetDescendantRectToMyCoords(anchor, it)
    }

    private class Shown(val layer: ViewGroup, val content: View, val options: TooltipOptions)
}
