/*
 * Builds a ConstraintLayout that holds a tooltip view and an arrow view, with the arrow on the
 * side picked by gravity and rotated to match. buildLayout adds both views, then one private
 * helper clones the layout's constraints into a ConstraintSet, connects arrow and tooltip, and
 * applies the set back to the same layout.
 */
package app.tooltip.popup.util

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.core.view.plusAssign

import app.tooltip.ktx.TooltipAnchorGravity
import app.tooltip.ktx.assignIdAndGet
import app.tooltip.ktx.toAnchorGravity

internal object ArrowLayoutBuilder {

    fun buildLayout(tooltipView: View, arrowView: View, gravity: Int): View {
        // Both views need ids because ConstraintSet connects views by id.
        val tooltipId = tooltipView.assignIdAndGet()
        val arrowViewId = arrowView.assignIdAndGet()
        val container = ConstraintLayout(tooltipView.context)

        // Both views must be children before a constrain helper runs, since clone(this) copies
        // constraints only from current children.
        container += tooltipView
        container += arrowView
        // Clears any earlier rotation on the arrow; TOP keeps 0 while the other gravities set 180,
        // -90 or 90 degrees.
        arrowView.rotation = 0f

        when (gravity.toAnchorGravity()) {
            TooltipAnchorGravity.TOP -> container.constrainTop(tooltipId, arrowViewId)
            TooltipAnchorGravity.BOTTOM -> {
                arrowView.rotation = 180f
                container.constrainBottom(tooltipId, arrowViewId)
            }
            TooltipAnchorGravity.START -> {
                arrowView.rotation = -90f
                container.constrainStart(tooltipId, arrowViewId)
            }
            TooltipAnchorGravity.END -> {
                arrowView.rotation = 90f
                container.constrainEnd(tooltipId, arrowViewId)
            }
            else -> {
                // Do nothing
            }
        }

        return container
    }

    /**
     * Sides are ConstraintSet constants: 3 top, 4 bottom, 6 start, 7 end. The arrow sits between
     * the tooltip's bottom and the parent's bottom, centered horizontally in the parent, and the
     * tooltip is pinned to the parent's top, start and end.
     */
    private fun ConstraintLayout.constrainBottom(tooltip: Int, arrow: Int) {
        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(arrow, 3, tooltip, 4)
            set.connect(arrow, 4, PARENT_ID, 4)
            set.centerHorizontally(arrow, PARENT_ID)
            set.connect(tooltip, 3, PARENT_ID, 3)
            set.connect(tooltip, 6, PARENT_ID, 6)
            set.connect(tooltip, 7, PARENT_ID, 7)
        }.applyTo(this)
    }

    /**
     * Puts the arrow between the tooltip's end and the parent's end, vertically centered on the
     * tooltip, with the tooltip pinned to the parent's top, bottom and start.
     */
    private fun ConstraintLayout.constrainEnd(tooltip: Int, arrow: Int) {
        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(arrow, 6, tooltip, 7)
            set.connect(arrow, 7, PARENT_ID, 7)
            set.centerVertically(arrow, tooltip)
            set.connect(tooltip, 3, PARENT_ID, 3)
            set.connect(tooltip, 4, PARENT_ID, 4)
            set.connect(tooltip, 6, PARENT_ID, 6)
        }.applyTo(this)
    }

    /**
     * Mirror of constrainBottom: the arrow sits between the parent's top and the tooltip's top.
     */
    private fun ConstraintLayout.constrainTop(tooltip: Int, arrow: Int) {
        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(arrow, 3, PARENT_ID, 3)
            set.connect(arrow, 4, tooltip, 3)
            set.centerHorizontally(arrow, PARENT_ID)
            set.connect(tooltip, 4, PARENT_ID, 4)
            set.connect(tooltip, 6, PARENT_ID, 6)
            set.connect(tooltip, 7, PARENT_ID, 7)
        }.applyTo(this)
    }

    /**
     * Mirror of constrainEnd: the arrow sits between the parent's start and the tooltip's start.
     */
    private fun ConstraintLayout.constrainStart(tooltip: Int, arrow: Int) {
        ConstraintSet().also { set ->
            set.clone(this)
            set.connect(arrow, 6, PARENT_ID, 6)
            set.connect(arrow, 7, tooltip, 6)
            set.centerVertically(arrow, tooltip)
            set.connect(tooltip, 3, PARENT_ID, 3)
            set.connect(tooltip, 4, PARENT_ID, 4)
            set.connect(tooltip, 7, PARENT_ID, 7)
        }.applyTo(this)
    }
}
