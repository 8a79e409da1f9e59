/*
 * Supplies left-swipe deletion for RecyclerView rows through ItemTouchHelper, with dragging turned
 * off. While a row slides, onChildDraw paints a colored strip over the uncovered area, then the
 * delete icon, then lets the base class move the row. When the swipe finishes, onSwiped hands the
 * holder to onDelete. The colors, icon and margin are resolved once at construction and reused on
 * every frame.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.e.context.getTintedDrawable
import com.galrelor.brandedapp.e.context.resolveColorAttribute

class SwipeToDeleteCallback(
    context: Context,
    private val onDelete: (LocationViewHolder) -> Unit
) : ItemTouchHelper.SimpleCallback(
    0,
    ItemTouchHelper.LEFT
) {

    private val deleteBackground = ColorDrawable(
        context.resolveColorAttribute(R.attr.deleteRowBackgroundColor)
    )
    private val deleteIcon: Drawable? = context.getTintedDrawable(
        context.resolveColorAttribute(R.attr.deleteIconColor),
        R.drawable.ic_delete
    )

    private val iconMargin =
        context.resources.getDimension(R.dimen.delete_icon_margin).toInt()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // A negative position means the holder is no longer bound to an adapter item, for example
        // while it is being removed, so nothing is painted.
        if (viewHolder.adapterPosition < 0) return
        val itemView = viewHolder.itemView

        val background = deleteBackground.apply {
            // dX is negative on a left swipe, so right + dX is the strip's left edge: with right
            // 1080 and dX -200, the strip spans 880 to 1080.
            setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        }
        background.draw(c)

        deleteIcon?.let {
            // Centers the icon vertically: with a row from 100 to 300 and an icon 48 high, the top
            // is 100 + (200 - 48) / 2 = 176.
            val iconTop = itemView.top + (itemView.bottom - itemView.top - it.intrinsicHeight) / 2
            it.setBounds(
                itemView.right - iconMargin - it.intrinsicWidth,
                iconTop,
                itemView.right - iconMargin,
                iconTop + it.intrinsicHeight
            )

            it.draw(c)
        }

        // Runs after the painting, so the base class's translation of the row by dX exposes the
        // strip and icon.
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The cast requires every holder in the attached list to be a LocationViewHolder.
        onDelete.invoke(viewHolder as LocationViewHolder)
    }
}
