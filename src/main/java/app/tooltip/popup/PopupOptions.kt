/*
 * Contract for the placement settings popups share; TooltipOptions implements it and adds its own
 * fields.
 */
package app.tooltip.popup

/**
 * What a popup needs to place its content: the [android.view.Gravity] flags of the content
 * relative to the anchor, and the padding kept free inside the window.
 */
interface PopupOptions {
    val gravity: Int
    val padding: TooltipWindowPadding
}
