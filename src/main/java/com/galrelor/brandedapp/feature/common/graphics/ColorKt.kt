/*
 * Brightens a packed colour by raising its HSV value component while leaving hue and saturation
 * unchanged.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.graphics.Color
import kotlin.math.min

fun Int.brightenColorByPercent(percent: Float): Int {
    val hsv = FloatArray(3)
    Color.colorToHSV(this, hsv)
    return Color.HSVToColor(hsv.hsvBrightenByPercent(percent))
}

internal fun FloatArray.hsvBrightenByPercent(percent: Float): FloatArray {
    val newHsv = copyOf()

    // Value grows by the given fraction and is capped at 1, so 0.5 with 0.2 gives 0.6; copyOf
    // leaves the caller's array unchanged.
    newHsv[2] = min(newHsv[2] + newHsv[2] * percent, 1f)
    return newHsv
}
