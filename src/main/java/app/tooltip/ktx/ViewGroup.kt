package app.tooltip.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Helper function to apply margins to a view and add it to the viewgroup.
 */
internal fun ViewGroup.addViewLocal(
    tooltip: View,
    leftMargin: Int,
    topMargin: Int,
    layoutParams: ViewGroup.LayoutParams?,
): ViewGroup =
    also {
        // Given params are copied into FrameLayout params; without them, the measured size is
        // used, so the view should be measured first.
        addView(
            tooltip,
            (layoutParams?.let { FrameLayout.LayoutParams(it) }
                ?: FrameLayout.LayoutParams(
                    tooltip.measuredWidth,
                    tooltip.measuredHeight,
                )).apply {
                // Margins position the tooltip, so the parent is expected to lay children out from
                // the top-left, as a FrameLayout does.
                this.leftMargin = leftMargin
                this.topMargin = topMargin
            },
        )
    }
