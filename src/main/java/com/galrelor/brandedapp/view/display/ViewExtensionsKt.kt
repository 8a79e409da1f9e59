/*
 * Enlarges a view's touch target by setting a TouchDelegate on its parent, and attaches debounced
 * click actions. Both delegate helpers cast the parent to View. They read sizes inside
 * parent.post, so the values come from a later message-queue pass, and each replaces any delegate
 * the parent had.
 */
package com.galrelor.brandedapp.view.display

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.extendTouchableAreaAtLeast(minimumHitArea: Int) {
    val parent = parent as View
    parent.post {
        // With minimumHitArea 48 and a 30x40 view, the offsets are 9 and 4, giving a 48x48 area.
        // Odd gaps round down, and if neither offset is positive no delegate is set.
        val hitHorizontalOffset = (minimumHitArea - width) / 2
        val hitVerticalOffset = (minimumHitArea - height) / 2
        if (hitHorizontalOffset > 0 || hitVerticalOffset > 0) {
            val touchableArea = Rect()
            getHitRect(touchableArea)
            if (hitHorizontalOffset > 0) {
                touchableArea.left -= hitHorizontalOffset
                touchableArea.right += hitHorizontalOffset
            }
            if (hitVerticalOffset > 0) {
                touchableArea.top -= hitVerticalOffset
                touchableArea.bottom += hitVerticalOffset
            }
            val touchDelegate = TouchDelegate(touchableArea, this)
            parent.touchDelegate = touchDelegate
        }
    }
}

fun View.delegateTouchableAreaToParent() {
    val parent = parent as View
    parent.post {
        val touchableArea = Rect()
        // The whole visible area of the parent forwards its touches to this view.
        parent.getDrawingRect(touchableArea)
        val touchDelegate = TouchDelegate(touchableArea, this)
        parent.touchDelegate = touchDelegate
    }
}

/**
 * All such listeners share the one-second lock in DebouncingOnClickListener.
 */
fun View.onDebounceClickDo(action: (v: View) -> Unit) {
    setOnClickListener(object : DebouncingOnClickListener() {
        override fun doOnClick(v: View) {
            action(v)
        }
    })
}
