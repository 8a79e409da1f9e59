package com.galrelor.brandedapp.navtooltip

import android.widget.EditText
import com.galrelor.branded.bellusstudio.R

fun EditText.addTextFieldPaddingFix() {
    // Applies the shared text field padding dimension to this field.
    g.d.a.c.a.b.a(
            this, resources.getDimensionPixelOffset(R.dimen.textfield_moved_padding))
}
