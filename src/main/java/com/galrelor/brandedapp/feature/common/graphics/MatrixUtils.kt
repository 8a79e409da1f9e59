/*
 * Builds a uniform scale matrix that fits source width to destination width, then shifts so
 * bottoms align; 100x200 into 50x80 gives scale 0.5, offset -20.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.graphics.Matrix

fun createScaleMatrix(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int
): Matrix{
    val scale = dstWidth.toFloat() / srcWidth
    val matrix = Matrix()
    matrix.setScale(scale, scale)
    // align bottom of image to bottom of view
    val dy = dstHeight - srcHeight * scale
    matrix.postTranslate(0f, dy.toFloat())
    return matrix
}
