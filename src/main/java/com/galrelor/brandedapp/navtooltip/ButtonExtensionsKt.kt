/*
 * Button helpers for a top tinted drawable, a loading state and a timed completion message.
 * Loading and completion only act when the button sits in a FrameLayout, and they use that
 * parent's tag to hold the button's label while other text is shown. setLoading also needs a
 * ProgressBar with id ViewIds.loadingIcon in the parent.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.e.context.getTintedDrawable

fun Button.setTopDrawable(@ColorInt tintColor: Int, @DrawableRes drawableRes: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(null, this.context.getTintedDrawable(tintColor, drawableRes), null, null)
}

fun Button.setLoading(isLoading: Boolean) {
    val parent = parent
    if (parent is FrameLayout) {
        // If there is no FrameLayout parent or no progress bar, the button is left untouched.
        val progressView = parent.findViewById<ProgressBar>(ViewIds.loadingIcon)
        if (progressView != null) {
            isEnabled = !isLoading
            if (isLoading) {
                // The label is stored on the parent so that stopping loading can put it back.
                parent.tag = text
                text = ""
                progressView.visibility = View.VISIBLE
            } else {
                progressView.visibility = View.GONE
                text = (parent.tag as? CharSequence) ?: ""
                parent.tag = null
            }
        }
    }
}

fun Button.complete(@StringRes stringRes: Int) {
    // The empty message makes complete save the current label in the tag, and setText then
    // replaces that empty text with the resource string.
    complete("")
    setText(stringRes)
}

fun Button.complete(message: CharSequence) {
    setLoading(false)
    val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    val parent = parent
    if (parent is FrameLayout) {
        parent.tag = text
        isEnabled = false
        text = message
        // After 3000 ms the button fades out over the platform's short animation time, becomes
        // GONE and gets its saved label back, while it stays disabled.
        animate()
                .alpha(0.0f)
                .setDuration(duration)
                .withEndAction {
                    visibility = View.GONE
                    text = (parent.tag as? CharSequence) ?: ""
                    parent.tag = null
                }
                .setStartDelay(3000)
                .start()
    }
}
