package app.tooltip.ktx

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/** Measures a view if it hasn't already been measured */
internal fun View.measureIfNotMeasured(
    widthMeasureSpec: Int = screenWidthSpec(),
    heightMeasureSpec: Int = screenHeightSpec(),
) {
    // A view measured to zero in either dimension counts as unmeasured and is measured again.
    if (!isMeasured()) {
        measure(widthMeasureSpec, heightMeasureSpec)
    }
}

/** The screen height as a measure spec */
private fun View.screenHeightSpec(): Int =
    context.screenDimensions().let { (_, height) ->
        View.MeasureSpec.makeMeasureSpec(
            height,
            View.MeasureSpec.UNSPECIFIED,
        )
    }

/** The screen width as a measure spec */
private fun View.screenWidthSpec(): Int =
    context.screenDimensions().let { (width, _) ->
        View.MeasureSpec.makeMeasureSpec(
            width,
            View.MeasureSpec.UNSPECIFIED,
        )
    }

/**
 * Integer division rounds down, so 101 gives 50.
 */
internal fun View.halfMeasuredHeight(): Int = measuredHeight / 2
internal fun View.halfMeasuredWidth(): Int = measuredWidth / 2

/** Whether the view has been measured already or not */
internal fun View.isMeasured(): Boolean = measuredHeight > 0 && measuredWidth > 0

/** Removes this [View] from its [ViewGroup], if it has one */
internal fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * If this view does not have an id yet creates one, assigns it to this view, and returns it.
 * Otherwise, returns the existing id.
 * This allows this view to be retrieved from a parent viewgroup.
 */
internal fun View.assignIdAndGet(): Int = id.takeIf { it > -1 } ?: ViewCompat.generateViewId().also { id = it }

/**
 * Recursively searches the view hierarchy upward, checking the parent of this view
 */
internal fun View.findParentById(byId: Int): ViewGroup? {
    // If this is the parent, cast this view to ViewGroup and return it
    if (id == byId) {
        // The search starts with this view itself, so a match here returns the view before any
        // parent is checked.
        return this as ViewGroup
    }

    // Continue searching from the view's parent
    return (parent as? ViewGroup)?.findParentById(byId)
}
