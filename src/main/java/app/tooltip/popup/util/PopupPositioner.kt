/*
 * Computes where a tooltip popup goes relative to an anchor view and how far its arrow must be
 * translated. calculateCoordinates centers the popup along the side chosen by gravity, while
 * calculateFallbackCoordinates lines a popup corner up with the anchor's edge without centering.
 * Both get the allowed bounds and the anchor rectangle in one shared coordinate space, the
 * container's or else the screen's, pick a position by gravity, and pass it to toCoordinates,
 * which clamps it with limitToBounds and derives the arrow offsets from the shift.
 */
package app.tooltip.popup.util

import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import app.tooltip.ktx.TooltipAnchorGravity
import app.tooltip.ktx.applyPadding
import app.tooltip.ktx.halfHeight
import app.tooltip.ktx.halfMeasuredHeight
import app.tooltip.ktx.halfMeasuredWidth
import app.tooltip.ktx.halfWidth
import app.tooltip.ktx.hasFillHorizontal
import app.tooltip.ktx.hasFillVertical
import app.tooltip.ktx.measureIfNotMeasured
import app.tooltip.ktx.toAnchorGravity

import app.tooltip.popup.PopupCoordinates
import app.tooltip.popup.PopupOptions

internal object PopupPositioner {
    /**
     * Puts the popup's top-left at the anchor's bottom-left, so it hangs directly below the
     * anchor.
     */
    private fun calculateBelowOffset(viewRect: Rect): Pair<Int, Int> = viewRect.left to viewRect.bottom

    /**
     * Puts the popup's bottom edge on the anchor's top; measuring first makes measuredHeight
     * usable. Anchor top 500 and height 120 give y 380.
     */
    private fun calculateAboveOffset(viewRect: Rect, contentView: View): Pair<Int, Int> {
        contentView.measureIfNotMeasured()
        return viewRect.left to (viewRect.top - contentView.measuredHeight)
    }

    /**
     * Used for END: in LTR the popup starts at the anchor's right edge, in RTL it ends at the
     * anchor's left edge (left 300 minus width 90 gives x 210). Only the RTL path reads the width,
     * so only it measures.
     */
    private fun calculateSideOffset(viewRect: Rect, contentView: View, isRtl: Boolean): Pair<Int, Int> {
        val x = if (isRtl) {
            contentView.measureIfNotMeasured()
            viewRect.left - contentView.measuredWidth
        } else {
            viewRect.right
        }
        return x to viewRect.top
    }

    /**
     * Used for START, mirroring calculateSideOffset: in LTR the popup ends at the anchor's left
     * edge, in RTL it starts at the anchor's right edge.
     */
    private fun calculateHorizontalPosition(viewRect: Rect, contentView: View, isRtl: Boolean): Pair<Int, Int> {
        val x = if (isRtl) {
            viewRect.right
        } else {
            contentView.measureIfNotMeasured()
            viewRect.left - contentView.measuredWidth
        }
        return x to viewRect.top
    }

    /**
     * Centers horizontally: x = anchor left + halfWidth() - halfMeasuredWidth(). Left 100,
     * halfWidth() 100 and halfMeasuredWidth() 40 give x 160.
     */
    private fun calculateTopPosition(viewRect: Rect, contentView: View): Pair<Int, Int> {
        contentView.measureIfNotMeasured()
        return calculateAboveOffset(viewRect, contentView).let { (x, y) -> ((viewRect.halfWidth() + x) - contentView.halfMeasuredWidth()) to y }
    }

    private fun calculateBottomPosition(viewRect: Rect, contentView: View): Pair<Int, Int> {
        // Needed because calculateBelowOffset does not measure the content.
        contentView.measureIfNotMeasured()
        return calculateBelowOffset(viewRect).let { (x, y) -> ((viewRect.halfWidth() + x) - contentView.halfMeasuredWidth()) to y }
    }

    private fun calculateStartPosition(viewRect: Rect, contentView: View, isRtl: Boolean): Pair<Int, Int> {
        // Covers the LTR or RTL branch that skips measuring; y = anchor top + halfHeight() -
        // halfMeasuredHeight().
        contentView.measureIfNotMeasured()
        return calculateHorizontalPosition(viewRect, contentView, isRtl).let { (x, y) -> (x to ((viewRect.halfHeight() + y) - contentView.halfMeasuredHeight())) }
    }

    private fun calculateEndPosition(viewRect: Rect, contentView: View, isRtl: Boolean): Pair<Int, Int> {
        contentView.measureIfNotMeasured()
        return calculateSideOffset(viewRect, contentView, isRtl).let { (x, y) -> (x to ((viewRect.halfHeight() + y) - contentView.halfMeasuredHeight())) }
    }

    /**
     * Uses the raw edge offsets with no centering; clamping and arrow offsets match
     * calculateCoordinates.
     */
    fun calculateFallbackCoordinates(tooltip: View, anchor: View, options: PopupOptions, container: ViewGroup?): PopupCoordinates {
        val bounds = getBoundsWithinScreen(container, tooltip, options)
        val anchorRect = getVisibleRect(container, anchor)

        val (x, y) = when (options.gravity.toAnchorGravity()) {
            TooltipAnchorGravity.BOTTOM -> calculateBelowOffset(anchorRect)
            TooltipAnchorGravity.END -> calculateSideOffset(anchorRect, tooltip, anchor.isRtl)
            TooltipAnchorGravity.START -> calculateHorizontalPosition(anchorRect, tooltip, anchor.isRtl)
            TooltipAnchorGravity.TOP -> calculateAboveOffset(anchorRect, tooltip)
        }

        return toCoordinates((x to y), bounds, anchorRect, options.gravity)
    }

    private fun toCoordinates(calculatedPoint: Pair<Int, Int>, bounds: Rect, anchorRect: Rect, gravity: Int): PopupCoordinates {
        val point = Point(calculatedPoint.first, calculatedPoint.second)

        val (xShift, yShift) = point.limitToBounds(bounds, gravity)

        // For fill gravities the arrow follows the anchor's center relative to the bounds' center:
        // 300 against 540 gives -240. Otherwise the arrow moves opposite to the clamp shift so it
        // stays over the anchor; a shift of 30 gives -30.
        val arrowTranslationX = if (hasFillHorizontal(gravity)) {
            anchorRect.exactCenterX() - bounds.exactCenterX()
        } else {
            if (xShift == 0) 0f else -xShift.toFloat()
        }

        val arrowTranslationY = if (hasFillVertical(gravity)) {
            anchorRect.exactCenterY() - bounds.exactCenterY()
        } else {
            if (yShift == 0) 0f else -yShift.toFloat()
        }

        return PopupCoordinates(point.x, point.y, arrowTranslationX, arrowTranslationY)
    }

    /**
     * Returns offset to x and y to limit point to the given [limiter]
     */
    private fun Point.limitToBounds(limiter: Rect, gravity: Int): Pair<Int, Int> {
        var xShift = 0
        var yShift = 0

        // A point left of the bounds, or any point right of the left edge under a fill gravity,
        // gets xShift = -x, which moves x to 0: x = -30 gives shift 30. A point exactly on the
        // left edge stays put.
        if (x < limiter.left) {
            xShift = -x
        } else if (x > limiter.left && hasFillHorizontal(gravity)) {
            xShift = -x
        }

        // && binds tighter than ||, so this reads y < top || (y > top && fill vertical). Only left
        // and top edges are checked, never right or bottom.
        if (y < limiter.top || y > limiter.top && hasFillVertical(gravity)) {
            yShift = -y
        }

        // Moves the point in place, so toCoordinates reads the clamped x and y from it.
        offset(xShift, yShift)
        return xShift to yShift
    }

    /**
     * Centers the popup on the side chosen by gravity, then clamps it and computes arrow offsets.
     */
    fun calculateCoordinates(tooltip: View, anchor: View, options: PopupOptions, container: ViewGroup?): PopupCoordinates {
        val bounds = getBoundsWithinScreen(container, tooltip, options)
        val anchorRect = getVisibleRect(container, anchor)
        val (x, y) = when (options.gravity.toAnchorGravity()) {
            TooltipAnchorGravity.TOP -> calculateTopPosition(anchorRect, tooltip)
            TooltipAnchorGravity.BOTTOM -> calculateBottomPosition(anchorRect, tooltip)
            TooltipAnchorGravity.END -> calculateEndPosition(anchorRect, tooltip, anchor.isRtl)
            TooltipAnchorGravity.START -> calculateStartPosition(anchorRect, tooltip, anchor.isRtl)
        }

        return toCoordinates((x to y), bounds, anchorRect, options.gravity)
    }

    private fun getVisibleRect(container: ViewGroup?, anchor: View): Rect {
        val rect = Rect()
        // With a container, the anchor's visible rect is moved into container coordinates to match
        // the container-local bounds; without one, screen coordinates match the display-sized
        // bounds.
        if (container != null) {
            anchor.getLocalVisibleRect(rect)
            container.offsetDescendantRectToMyCoords(anchor, rect)
        } else {
            anchor.getGlobalVisibleRect(rect)
        }

        return rect
    }

    private fun getBoundsWithinScreen(container: ViewGroup?, view: View, options: PopupOptions): Rect = Rect().also {
        if (container != null) {
            container.getLocalVisibleRect(it)
        } else {
            val metrics = DisplayMetrics()
            // getMetrics returns Unit, so the elvis branch runs only when display is null, and the
            // resources' display metrics are used instead.
            view.display?.getMetrics(metrics) ?: metrics.setTo(view.resources.displayMetrics)
            it.set(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        it.applyPadding(options.padding)
    }

    /**
     * Only START and END placement read this.
     */
    private val View.isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL
}
