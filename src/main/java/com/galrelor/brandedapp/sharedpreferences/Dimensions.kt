/*
 * Converts dp to pixels by density with rounding: 3 dp at density 1.5 gives 5.
 */
package com.galrelor.brandedapp.sharedpreferences

import android.util.DisplayMetrics
import kotlin.math.roundToInt

fun DisplayMetrics.convertToPx(dp: Int): Int {
    return (dp * density).roundToInt()
}
