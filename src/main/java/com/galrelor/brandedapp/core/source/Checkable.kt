package com.galrelor.brandedapp.core.source

/**
 * [Checkable] interface is responsible for defining the checked state of the object.
 */
interface Checkable {
    /**
     * Setter paired with isChecked, which should report the last value set.
     */
    fun setChecked(isChecked: Boolean)
    fun isChecked() : Boolean
}
