/*
 * Colors the status bar and switches light styling for the status and navigation bars.
 * setStatusBarColorInt clears translucent status and enables system bar background drawing so that
 * statusBarColor takes effect. The resource and theme variants resolve a color and pass it to
 * setStatusBarColorInt. The light-bar setters do nothing below API 23 and 26 respectively.
 */
package com.galrelor.brandedapp.view.display

import android.annotation.TargetApi
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.e.context.resolveColorAttribute

@Suppress("DEPRECATION")
@TargetApi(23)
fun Window.setStatusBarColorInt(color: Int) {
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = color
}

fun Window.setStatusBarColorRes(@ColorRes colorId: Int) {
    setStatusBarColorInt(ContextCompat.getColor(context, colorId))
}

@TargetApi(23)
fun Window.setDarkStatusBarTextColor(state: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, state)
}

fun Window.resetStatusBar() {
    // Puts back the theme's colorPrimaryDark as the status bar color.
    setStatusBarColorInt(context.resolveColorAttribute(R.attr.colorPrimaryDark))
}

// Sets or clears a single system UI visibility flag on the decor view.
private fun Window.setSystemUiFlag(flag: Int, enabled: Boolean) {
    // ORing first forces the bit on, so xor always clears it; for example, flags 1 or 5 with flag
    // 4 both end up as 1.
    val flags = decorView.systemUiVisibility or flag
    if (enabled) {
        decorView.systemUiVisibility = flags
    } else {
        decorView.systemUiVisibility = flags xor flag
    }
}

@TargetApi(26)
fun Window.setDarkNavigationBarTextColor(state: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, state)
}
