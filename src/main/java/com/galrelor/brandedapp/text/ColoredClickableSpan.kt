/*
 * Clickable span drawn in a fixed color; super still applies the default link underline.
 */
package com.galrelor.brandedapp.text

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ColoredClickableSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }

}
