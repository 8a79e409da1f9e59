package app.tooltip.ktx

import android.graphics.Rect
import app.tooltip.popup.TooltipWindowPadding

internal fun Rect.halfHeight(): Int = this.height() / 2
internal fun Rect.halfWidth(): Int = this.width() / 2

/**
 * Applies raw padding deltas to each edge of the Rect.
 */
internal fun Rect.applyPadding(
    leftDelta: Int,
    topDelta: Int,
    rightDelta: Int,
    bottomDelta: Int,
) {
    // Positive deltas shrink the Rect on every side; for example, 10 on each side turns
    // 0,0,100,100 into 10,10,90,90.
    left += leftDelta
    top += topDelta
    right -= rightDelta
    bottom -= bottomDelta
}

/**
 * Applies a [TooltipWindowPadding] to this Rect, insetting each edge.
 */
internal fun Rect.applyPadding(windowPadding: TooltipWindowPadding) {
    // Each side of the padding is applied as an inset, with no check that the Rect stays
    // non-empty.
    applyPadding(
        leftDelta = windowPadding.left,
        topDelta = windowPadding.top,
        rightDelta = windowPadding.right,
        bottomDelta = windowPadding.bottom,
    )
}
