/*
 * Builds a vertical gradient from one color resource, the brand color by default, running from a
 * brightened shade of it down to the color itself.
 */
package com.galrelor.brandedapp.feature.book

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.graphics.brightenColorByPercent

object BookGradientFactory {

    fun createGradientDrawable(
        context: Context,
        @ColorRes colorResId: Int = R.color.brand,
        percent: Float = 0.2f
    ): Drawable {
        val color = ContextCompat.getColor(context, colorResId)
        val brightenColor = color.brightenColorByPercent(percent)

        // The first stop is the top one, so with the default 0.2f the lightened shade sits on top
        // and the resolved color at the bottom.
        return GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(brightenColor, color)
        )
    }
}
