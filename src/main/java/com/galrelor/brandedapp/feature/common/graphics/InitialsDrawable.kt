/*
 * Draws a filled, outlined circle with centered initials. Geometry is computed once in setBounds
 * and cached in the path and text fields that draw reads. Bounds must be set before drawing.
 * Otherwise the path stays empty and the text sits at the origin.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.e.context.ContextUtils

/**
 * Simple drawable which draws initials inside a circle
 */
class InitialsDrawable(context: Context, private var initials: String) : Drawable() {
    /**
     * Rebuilt on each bounds change.
     */
    private val ringPath = Path()
    private val ringPaint = TextPaint().apply {
        this.style = Paint.Style.STROKE
        // The stroke is one density-independent pixel wide.
        this.strokeWidth = context.resources.displayMetrics.density * 1f
        this.color = ContextUtils.resolveColorAttribute(context, R.attr.defaultPicBackground)
        this.isAntiAlias = true
    }
    private var textX = 0.0f
    private var textY = 0.0f
    private val textBounds = Rect()
    private val textPaint = TextPaint().apply {
        this.color = ContextUtils.resolveColorAttribute(context, R.attr.defaultPicTextColor)
        this.typeface = ContextUtils.getThemeFont(context)
        this.isAntiAlias = true
    }
    private val backgroundPaint = Paint().apply {
        this.color = ContextUtils.resolveColorAttribute(context, R.attr.defaultPicBackground)
        this.style = Paint.Style.FILL
    }

    private fun initializeBounds(width: Int, height: Int) {
        bounds.also {
            ringPath.reset()
            val rectF = RectF(
                it.left.toFloat(),
                it.top.toFloat(),
                it.right.toFloat(),
                it.bottom.toFloat()
            )
            // Inset by half the stroke so the outline stays inside the bounds rather than being
            // clipped at the edges.
            rectF.inset(ringPaint.strokeWidth / 2, ringPaint.strokeWidth / 2)
            // Two half arcs from angle 0 make one closed oval that fills the bounds, a circle when
            // they are square.
            ringPath.arcTo(rectF, 0f, 180f, true)
            ringPath.arcTo(rectF, 0f, -180f, true)
            // Text height follows width: a 96 pixel wide drawable gets 36 pixel text.
            textPaint.textSize = (width * 0.375).toFloat()
            textPaint.getTextBounds(initials, 0, initials.length, textBounds)
            textX = (width / 2f) - textBounds.exactCenterX()
            // Text bounds are measured from the baseline, so their center is negative; subtracting
            // it drops the baseline to center the glyphs vertically.
            textY = (height / 2f) + -textBounds.exactCenterY()
        }
    }

    override fun draw(canvas: Canvas) {
        // Fill first, then outline, then text, so each layer paints over the previous one.
        canvas.drawPath(ringPath, backgroundPaint)
        canvas.drawPath(ringPath, ringPaint)
        canvas.drawText(initials, textX, textY, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        // Alpha changes only the text; circle fill and outline keep full opacity.
        textPaint.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // The parent call stores bounds first because initializeBounds reads them for the circle.
        initializeBounds(right - left, bottom - top)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter affects only the text.
        textPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object
}
