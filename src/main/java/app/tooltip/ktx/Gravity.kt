/*
 * Helpers over Android gravity bit masks for the tooltip popup: layout params from fill bits, the
 * side a gravity names and its opposite through swapGravityBits, and readable flag names for error
 * messages. Every has* check needs all bits of a flag set, not just an overlap.
 */
package app.tooltip.ktx

import android.view.Gravity
import android.view.ViewGroup
import app.tooltip.popup.PopupOptions

/**
 * An axis gets MATCH_PARENT only when all of that axis's fill bits are set, so START|END also
 * counts as a horizontal fill.
 */
internal fun PopupOptions.contentLayoutParams(): ViewGroup.LayoutParams =
    gravity.layoutParamsFor()

private fun Int.layoutParamsFor(): ViewGroup.LayoutParams =
    ViewGroup.LayoutParams(
        if (hasFillHorizontal(this)) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
        if (hasFillVertical(this)) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
    )

internal fun Int.toAnchorGravity(): TooltipAnchorGravity =
    TooltipAnchorGravity.fromGravity(this)

/** Moves the gravity to the opposite side of its anchor gravity */
internal fun Int.flipGravity(): Int =
    when (this.toAnchorGravity()) {
        // Example: TOP|START (0x00800033) xor TOP (0x30) gives 0x00800003, then or BOTTOM (0x50)
        // gives 0x00800053, which is BOTTOM|START. FILL_VERTICAL (0x70) also resolves to TOP and
        // flips to BOTTOM.
        TooltipAnchorGravity.TOP -> this.swapGravityBits(Gravity.TOP, Gravity.BOTTOM)
        TooltipAnchorGravity.BOTTOM -> this.swapGravityBits(Gravity.BOTTOM, Gravity.TOP)
        TooltipAnchorGravity.START -> this.swapGravityBits(Gravity.START, Gravity.END)
        TooltipAnchorGravity.END -> this.swapGravityBits(Gravity.END, Gravity.START)
    }

/** Names of the gravity flags contained in this value, separated by spaces */
internal fun Int.describeGravity(): String {
    val result = StringBuilder()
    // FILL is checked first, so it prints as one name instead of its vertical and horizontal
    // parts.
    if ((this and Gravity.FILL) == Gravity.FILL) {
        result.append("FILL").append(' ')
    } else {
        if ((this and Gravity.FILL_VERTICAL) == Gravity.FILL_VERTICAL) {
            result.append("FILL_VERTICAL").append(' ')
        } else {
            if ((this and Gravity.TOP) == Gravity.TOP) {
                result.append("TOP").append(' ')
            }
            if ((this and Gravity.BOTTOM) == Gravity.BOTTOM) {
                result.append("BOTTOM").append(' ')
            }
        }
        if ((this and Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL) {
            result.append("FILL_HORIZONTAL").append(' ')
        } else {
            // START holds LEFT's bits plus the relative flag, so START is tested first and the
            // else-if keeps LEFT from printing as well. END and RIGHT follow the same rule.
            if ((this and Gravity.START) == Gravity.START) {
                result.append("START").append(' ')
            } else if ((this and Gravity.LEFT) == Gravity.LEFT) {
                result.append("LEFT").append(' ')
            }
            if ((this and Gravity.END) == Gravity.END) {
                result.append("END").append(' ')
            } else if ((this and Gravity.RIGHT) == Gravity.RIGHT) {
                result.append("RIGHT").append(' ')
            }
        }
    }
    if ((this and Gravity.CENTER) == Gravity.CENTER) {
        result.append("CENTER").append(' ')
    } else {
        if ((this and Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            result.append("CENTER_VERTICAL").append(' ')
        }
        if ((this and Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            result.append("CENTER_HORIZONTAL").append(' ')
        }
    }
    // This check runs before the display-clip flags, so a value with only clip bits still reads NO
    // GRAVITY, and the builder is never empty when its trailing space is dropped.
    if (result.isEmpty()) {
        result.append("NO GRAVITY").append(' ')
    }
    if ((this and Gravity.DISPLAY_CLIP_VERTICAL) == Gravity.DISPLAY_CLIP_VERTICAL) {
        result.append("DISPLAY_CLIP_VERTICAL").append(' ')
    }
    if ((this and Gravity.DISPLAY_CLIP_HORIZONTAL) == Gravity.DISPLAY_CLIP_HORIZONTAL) {
        result.append("DISPLAY_CLIP_HORIZONTAL").append(' ')
    }
    // Drop the trailing space
    result.deleteCharAt(result.length - 1)
    return result.toString()
}

/**
 * Every bit of bitsToUnset must already be set, which the anchor check in flipGravity ensures;
 * otherwise xor would turn the missing bits on.
 */
internal fun Int.swapGravityBits(
    bitsToUnset: Int,
    bitsToSet: Int,
): Int = xor(bitsToUnset) or bitsToSet

internal fun hasBottom(gravity: Int): Boolean = gravity and Gravity.BOTTOM == Gravity.BOTTOM

internal fun hasEnd(gravity: Int): Boolean = gravity and Gravity.END == Gravity.END

internal fun hasStart(gravity: Int): Boolean = gravity and Gravity.START == Gravity.START

internal fun hasTop(gravity: Int): Boolean = gravity and Gravity.TOP == Gravity.TOP

internal fun hasFillHorizontal(gravity: Int): Boolean =
    (gravity and Gravity.FILL_HORIZONTAL) == Gravity.FILL_HORIZONTAL

internal fun hasFillVertical(gravity: Int): Boolean =
    gravity and Gravity.FILL_VERTICAL == Gravity.FILL_VERTICAL
