/*
 * Tints a Toolbar's navigation icon as an AppBarLayout scrolls, blending from the collapsed color
 * to the expanded color. The attribute overload resolves both theme attributes first and then
 * calls the color overload. Each call adds another offset listener and does not remove earlier
 * ones.
 */
package com.galrelor.brandedapp.navtooltip

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.appbar.AppBarLayout
import com.galrelor.brandedapp.e.context.resolveColorAttribute

fun AppBarLayout.setIconColors(toolbar: androidx.appcompat.widget.Toolbar, @ColorInt expandedColor: Int, @ColorInt collapsedColor: Int) {
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
            appBarLayout?.run {
                // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so
                // ratio goes from 1 (expanded color) to 0 (collapsed color); for example, range
                // 200 and offset -50 give 0.75.
                val ratio = ((totalScrollRange + i).toFloat()) / totalScrollRange
                val color = androidx.core.graphics.ColorUtils.blendARGB(collapsedColor, expandedColor, ratio)
                toolbar.navigationIcon = toolbar.navigationIcon?.apply {
                    // A DrawerArrowDrawable is colored directly, and any other icon is tinted
                    // through DrawableCompat.wrap.
                    if (this is androidx.appcompat.graphics.drawable.DrawerArrowDrawable) {
                        setColor(color)
                    } else {
                        androidx.core.graphics.drawable.DrawableCompat.wrap(this).setTint(color)
                    }
                }
            }
        }
    })
}

fun AppBarLayout.setIconColors(
        toolbar: androidx.appcompat.widget.Toolbar, context: Context,
        @AttrRes expandedColorAttribute: Int,
        @AttrRes collapsedColorAttribute: Int) {
    val expandedColor = context.resolveColorAttribute(expandedColorAttribute)
    val collapsedColor = context.resolveColorAttribute(collapsedColorAttribute)
    setIconColors(toolbar, expandedColor, collapsedColor)
}
