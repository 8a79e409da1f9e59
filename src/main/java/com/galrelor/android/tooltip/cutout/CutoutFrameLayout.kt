/*
 * Cuts rounded transparent holes through a frame layout's background at registered rectangles.
 * Theme attributes set the padding, corner radius and colour at construction. Each added rectangle
 * is kept raw, a padded RectF list is rebuilt on every add or padding change, and onDraw clears
 * those shapes from the hardware layer after normal drawing.
 */
package com.galrelor.android.tooltip.cutout

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galrelor.android.tooltip.R
import java.util.SortedMap
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CutoutFrameLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var cutoutCornerRadius = 0f
    /**
     * Setting this rebuilds the padded cutouts through the delegate; the initial 0 does not
     * trigger that.
     */
    var cutoutPadding : Int by CutoutPaddingProperty(0, this)
    private val cutoutRects = mutableListOf<Rect>()
    private var processedCutouts = listOf<RectF>()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // use CLEAR!!!!
    }
    /**
     * Sorted by attribute id because obtainStyledAttributes expects its attribute array in
     * ascending order.
     */
    private val attrAssignments: SortedMap<Int, (TypedArray, Int) -> Unit> = sortedMapOf<Int, (TypedArray, Int) -> Unit>(
        R.attr.tooltipCutoutPadding to { a, i -> cutoutPadding = a.getDimensionPixelOffset(i, 0) },
        R.attr.tooltipCutoutCornerRadius to { a, i -> cutoutCornerRadius = a.getDimension(i, 0f) },
        R.attr.tooltipCutoutBackgroundColor to { a, i -> setBackgroundColor(a.getColor(i, Color.TRANSPARENT)) }
    )

    /**
     * Runs after the field initialisers above, so attrAssignments and cutoutRects exist before
     * theme values are applied.
     */
    init {
        init()
    }

    private fun init() {
        // Drawing into an offscreen layer lets the CLEAR paint erase only this view's pixels.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        applyThemeAttrs()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        processedCutouts.forEach { canvas?.drawRoundRect(it, cutoutCornerRadius, cutoutCornerRadius, clearPaint) }
    }

    fun addCutout(rect: Rect) {
        cutoutRects.add(rect)
        updateCutouts(cutoutRects, cutoutPadding)
    }

    private fun applyThemeAttrs() {
        val attrs = attrAssignments.keys.toIntArray()

        // Each index from getIndex is a position in attrs, which picks both the setter and the
        // value.
        context.theme.obtainStyledAttributes(attrs).also { a ->
            (0 until a.indexCount)
                .map(a::getIndex)
                .forEach { attrAssignments[attrs[it]]?.invoke(a, it) }
        }.recycle()
    }

    // Grows each cutout by the padding on every side
    private fun updateCutouts(cutouts: List<Rect>, padding: Int) {
        // Copies each Rect before insetting so the stored ones stay untouched; for example,
        // (10,10,50,30) with padding 4 becomes (6,6,54,34).
        processedCutouts = cutouts
            .map { Rect(it).apply { inset(-padding, -padding) } }
            .map(::RectF)
            .toList()
    }

    // Recomputes the cutouts whenever the padding changes
    private class CutoutPaddingProperty(initialValue: Int, private val layout: CutoutFrameLayout) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            layout.updateCutouts(layout.cutoutRects, newValue)
        }
    }

    interface Factory {
        fun create() : CutoutFrameLayout
    }
}
