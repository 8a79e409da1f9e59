/*
 * Calls dismiss when a down or outside touch lands outside the content's on-screen visible area,
 * and only if cancelable is true.
 */
package app.tooltip.popup.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

fun dismissOnOutsideTouch(content: View, event: MotionEvent, cancelable: Boolean, dismiss: () -> Unit) {
    val rect = Rect()
    content.getGlobalVisibleRect(rect)
    val action = event.action and MotionEvent.ACTION_MASK
    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_OUTSIDE) {
        // Raw coordinates are screen-based, matching the global visible rect.
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt()) && cancelable) {
            dismiss()
        }
    }
}
