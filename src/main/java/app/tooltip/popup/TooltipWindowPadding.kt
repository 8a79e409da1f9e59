package app.tooltip.popup

/**
 * Space in pixels kept free between the popup and each edge of the window it is placed in.
 */
data class TooltipWindowPadding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
