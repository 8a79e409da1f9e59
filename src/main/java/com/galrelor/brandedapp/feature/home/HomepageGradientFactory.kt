/*
 * Builds a translucent rectangle filled with a vertical fade of a single color. create passes
 * straight to createDrawable, which sets up a PaintDrawable with a shader factory. On each resize
 * the factory spans the gradient between the top and bottom edges and calls createLinearGradient.
 * That call pairs GRADIENT_ALPHAS with GRADIENT_POSITIONS by index.
 */
package com.galrelor.brandedapp.feature.home

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

object HomepageGradientFactory {

    private val GRADIENT_ALPHA = 179
    /**
     * Both arrays have 13 entries, and LinearGradient needs one position for each color.
     */
    private val GRADIENT_ALPHAS = arrayOf(255, 188, 138, 97, 71, 49, 32, 19, 11, 5, 2, 1, 0)
    private val GRADIENT_POSITIONS = floatArrayOf(0.0f, 0.2f, 0.34f, 0.47f, 0.565f, 0.65f, 0.73f, 0.802f, 0.861f, 0.91f, 0.952f, 0.982f, 1f)

    @JvmStatic
    fun create(baseColor: Int, startFromTop: Boolean): Drawable {
        return createDrawable(baseColor, startFromTop)
    }

    private fun createDrawable(rgbColor: Int, startAtTop: Boolean): Drawable {
        val paintDrawable = PaintDrawable()
        paintDrawable.shape = RectShape()
        // The paint alpha scales every stop's alpha, so the opaque first stop is drawn at about
        // 179/255, roughly 70%.
        paintDrawable.alpha = GRADIENT_ALPHA
        paintDrawable.setShaderFactory(object : ShapeDrawable.ShaderFactory() {
            // Vertical gradient through the horizontal center, fading away from the start edge
            override fun resize(width: Int, height: Int): Shader {

                val x = 0.5f * width
                // With startAtTop false on a 100px-high shape, the gradient runs from y=100 up to
                // y=0, so the opaque end sits at the bottom.
                val y0 = if (startAtTop) 0f else height.toFloat()
                val y1 = if (startAtTop) height.toFloat() else 0f

                return createLinearGradient(rgbColor, x, y0, x, y1)
            }
        })
        return paintDrawable
    }

    private fun getGradientColors(rgbColor: Int): IntArray {
        // Only the red, green and blue of rgbColor are kept; its own alpha is replaced by each
        // stop's alpha.
        return GRADIENT_ALPHAS.map { alpha -> Color.argb(alpha, Color.red(rgbColor), Color.green(rgbColor), Color.blue(rgbColor)) }
                .toIntArray()
    }

    private fun createLinearGradient(rgbColor: Int, x0: Float, y0: Float, x1: Float, y1: Float) =
            LinearGradient(x0, y0, x1, y1, getGradientColors(rgbColor), GRADIENT_POSITIONS, Shader.TileMode.CLAMP)
}
