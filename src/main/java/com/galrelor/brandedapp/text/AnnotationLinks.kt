package com.galrelor.brandedapp.text

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * Attaches a span that acts as the given one to every range marked with an Annotation whose key is "link"; text
 * without such annotations comes back with no click target.
 */
fun SpannedString.addAction(action: ClickableSpan): SpannableString {
    val links = getSpans(0, length, Annotation::class.java).filter { it.key == "link" }
    // Spans are read from the original but set on this copy, so the positions match.
    val ss = SpannableString(this)
    links.forEach {
        val startIndex = getSpanStart(it)
        val endIndex = getSpanEnd(it)
        ss.setSpan(delegateTo(action), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return ss
}

private fun delegateTo(action: ClickableSpan): ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) = action.onClick(widget)
    override fun updateDrawState(ds: TextPaint) = action.updateDrawState(ds)
}
