package com.galrelor.brandedapp.navtooltip

import android.view.View
import android.widget.EditText
import com.galrelor.branded.bellusstudio.R

/**
 * Sets an EditText's top padding to a dimension resource and keeps its left, right and bottom
 * padding.
 */
fun EditText.addTextFieldPaddingFix() {
    setPaddingTop(
            this, resources.getDimensionPixelOffset(R.dimen.textfield_moved_padding))
}

private fun setPaddingTop(view: View, top: Int) =
    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
