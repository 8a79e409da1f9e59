/*
 * Outlines a view with its bounds inset by insetDp pixels-converted on each side; e.g. 100x60 with
 * an inset of 8 px gives (8,8,92,52).
 */
package com.galrelor.brandedapp.view.display

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class InsetOutlineProvider(private val insetDp: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val inset = view.display.convertToPx(insetDp)
        val rect = Rect(0, 0, view.width, view.height)
        rect.inset(inset, inset)
        outline.setRect(rect)
    }
}
