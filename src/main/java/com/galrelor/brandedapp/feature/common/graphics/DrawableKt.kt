/*
 * Drawable helpers: rasterizing into map marker descriptors, tinting from a theme attribute, and
 * applying a source-atop colour filter across API levels. Every descriptor path funnels into the
 * width and height overload.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.galrelor.brandedapp.e.context.ContextUtils

fun Drawable.toBitmapDescriptor(): BitmapDescriptor =
    toBitmapDescriptor(intrinsicWidth, intrinsicHeight)

fun Drawable.toBitmapDescriptorScaled(scaleFactor: Float): BitmapDescriptor {
    // Sizes are truncated toward zero, so a 48 by 48 drawable at 1.5 gives 72 by 72.
    val width = (intrinsicWidth * scaleFactor).toInt()
    val height = (intrinsicHeight * scaleFactor).toInt()
    return toBitmapDescriptor(width, height)
}

fun Drawable.toBitmapDescriptor(width: Int, height: Int): BitmapDescriptor {
    val canvas = Canvas()
    // Bitmap creation throws if either size is zero or negative.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    canvas.setBitmap(bitmap)
    // This permanently changes the drawable's own bounds.
    setBounds(0, 0, width, height)
    draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

fun Array<out Drawable?>.applyTintFromAttribute(
    context: Context,
    attr: Int
) {
    filterNotNull().forEach {
        // The colour is resolved again for each non-null drawable; null entries are skipped.
        it.setTint(ContextUtils.resolveColorAttribute(context, attr))
    }
}

fun Drawable.setColorFilterAtop(color: Int) {
    // BlendModeColorFilter exists only from API 29; older versions use the deprecated PorterDuff
    // overload with the same mode.
    if (Build.VERSION.SDK_INT >= 29) {
        colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
    } else {
        @Suppress("DEPRECATION")
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
