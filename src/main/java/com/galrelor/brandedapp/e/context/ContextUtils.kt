/*
 * Extension helpers on Context for launching intents, checking Play services and location
 * permission, reading theme attributes, hiding the keyboard and tinting drawables. The
 * ContextUtils object forwards to the same extensions. Theme lookups go through the context's
 * current theme, so results depend on which themed context is passed in.
 */
package com.galrelor.brandedapp.e.context

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.common.GoogleApiAvailability
import com.galrelor.branded.bellusstudio.R

/**
 * Use this function to start activities with intents, since no implicit intent has a guarantee
 * of existing.
 */
fun Context.launchIfPossible(intent: Intent, fallback: () -> Unit) {
    // A null result means no installed activity handles the intent, so calling startActivity would
    // throw; the fallback runs instead.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        fallback()
    }
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val code: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    return code == 0 // 0 = SUCCESS
}

/**
 * Only coarse location is checked, so a grant of fine location alone is not looked at here.
 */
fun Context.isLocationPermissionGranted(): Boolean = ContextCompat.checkSelfPermission(this,
    Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED

@StyleRes
fun Context.resolveThemeFontFamily(): Int {
    val fontFamilyId = TypedValue()
    theme.resolveAttribute(R.attr.appFontFamily, fontFamilyId, true)
    // resourceId stays 0 when the attribute is missing from the theme; getThemeFont relies on that
    // to return null.
    return fontFamilyId.resourceId
}

@ColorInt
fun Context.resolveColorAttribute(@AttrRes attrResId: Int): Int {
    val colorId = TypedValue()
    theme.resolveAttribute(attrResId, colorId, true)
    // Passing true follows references, so data holds the final color value rather than a resource
    // id.
    return colorId.data
}

fun Context.hideSoftKeyboard(focusView: View) {
    // If the service is not an InputMethodManager, the safe cast gives null and the call does
    // nothing.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(focusView.windowToken, 0)
}

fun Context.resolveBooleanAttribute(@AttrRes attributeId: Int): Boolean {
    val resultValue =
        theme.obtainStyledAttributes(intArrayOf(attributeId)).run {
            // An attribute the theme does not set reads as false. The typed array is recycled only
            // after the value is read.
            getBoolean(0, false).also {
                recycle()
            }
        }

    return resultValue
}

fun Context.getThemeFont(): Typeface? {
    val fontFamily = resolveThemeFontFamily()
    // Zero means no font family resolved, so the lookup is skipped and null is returned.
    if (fontFamily == 0) return null
    return ResourcesCompat.getFont(this, fontFamily)
}

fun Context.getTintedDrawable(
    @ColorInt color: Int,
    @DrawableRes drawable: Int
): Drawable? {
    val checkDrawable = AppCompatResources.getDrawable(this, drawable)
    // Tinting is skipped when the drawable resource could not be loaded, and null is passed back.
    checkDrawable?.apply { setTint(color) }

    return checkDrawable
}

/**
 * The helpers above as plain functions that take the context as their first argument.
 */
object ContextUtils {
    fun isGooglePlayServicesAvailable(context: Context): Boolean = context.isGooglePlayServicesAvailable()

    fun isLocationPermissionGranted(context: Context): Boolean = context.isLocationPermissionGranted()

    @ColorInt
    fun resolveColorAttribute(context: Context, @AttrRes attrResId: Int): Int =
        context.resolveColorAttribute(attrResId)

    fun resolveBooleanAttribute(context: Context, @AttrRes attributeId: Int): Boolean =
        context.resolveBooleanAttribute(attributeId)

    fun getThemeFont(context: Context): Typeface? = context.getThemeFont()

    fun getTintedDrawable(context: Context, @ColorInt color: Int, @DrawableRes drawable: Int): Drawable? =
        context.getTintedDrawable(color, drawable)
}
