/*
 * Maps a gravity int to the single side a tooltip sits on, checking TOP, BOTTOM, START and END in
 * that order, so TOP|START resolves to TOP.
 */
package app.tooltip.ktx

enum class TooltipAnchorGravity {
    TOP,
    BOTTOM,
    START,
    END,
    ;

    companion object {
        fun fromGravity(gravity: Int): TooltipAnchorGravity {
            return when {
                hasTop(gravity) -> TOP
                hasBottom(gravity) -> BOTTOM
                // A plain LEFT or RIGHT lacks START's relative bit, so it reaches the exception.
                hasStart(gravity) -> START
                hasEnd(gravity) -> END
                else ->
                    throw UnsupportedOperationException(
                        "Gravity must include one of Gravity.TOP, Gravity.START, Gravity.BOTTOM, or " +
                            "Gravity.END, but was ${gravity.describeGravity()}",
                    )
            }
        }
    }
}
