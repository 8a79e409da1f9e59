/*
 * Carries a popup's left and top position plus its arrow translation offsets.
 */
package app.tooltip.popup

data class PopupCoordinates(val leftX: Int, val topY: Int, val arrowTranslationX: Float, val arrowTranslationY: Float)
