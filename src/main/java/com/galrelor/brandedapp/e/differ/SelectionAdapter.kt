/*
 * Contract for tracking one selected row, readable back as a position and settable by position or
 * by item id.
 */
package com.galrelor.brandedapp.e.differ

/**
 * An adapter that highlights one selected row, found by position or by item id.
 */
interface SelectionAdapter {
    fun setSelectedPosition(position: Int)
    fun getSelectedPosition(): Int
    fun selectItemById(id: Long)
}
