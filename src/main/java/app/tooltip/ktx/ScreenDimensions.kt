package app.tooltip.ktx

import android.content.Context
import android.util.DisplayMetrics

/** Returns the screen width and height in pixels for this context */
fun Context.screenDimensions(): Pair<Int, Int> = resources.displayMetrics.screenDimensions()

/**
 * These are the current display metrics, so they follow the current orientation.
 */
fun DisplayMetrics.screenDimensions(): Pair<Int, Int> = Pair(widthPixels, heightPixels)
