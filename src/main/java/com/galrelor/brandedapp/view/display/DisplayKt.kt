/*
 * Reads the display's metrics to give its width in pixels, or to convert dp to pixels through the
 * metrics' convertToPx.
 */
package com.galrelor.brandedapp.view.display

import android.util.DisplayMetrics
import android.view.Display
import com.galrelor.brandedapp.sharedpreferences.convertToPx

@Suppress("DEPRECATION")
fun Display.deviceWidth(): Int {
    val metrics = DisplayMetrics()
    getMetrics(metrics)
    return metrics.widthPixels
}

@Suppress("DEPRECATION")
fun Display.convertToPx(dp: Int): Int {
    val metrics = DisplayMetrics()
    getMetrics(metrics)
    return metrics.convertToPx(dp)
}
