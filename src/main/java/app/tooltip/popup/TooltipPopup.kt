/*
 * Contract for popups that show a tooltip beside an anchor view and report show and dismissal.
 */
package app.tooltip.popup

import android.view.View

internal interface TooltipPopup {
    fun show(tooltip: View, anchor: View, options: PopupOptions)
    fun setOnShowListener(listener: () -> Unit)
    fun setAnimated(animated: Boolean)
    fun setOnDismissListener(listener: () -> Unit)
    fun dismiss()
}
