/*
 * Single-method contract for adapters that take a whole new list of D items at once rather than
 * item-by-item changes.
 */
package com.galrelor.brandedapp.e.differ

/**
 * An adapter whose rows come from a list of type L that a differ compares with the current one;
 * commitCallback runs once the new list is shown.
 */
interface DifferAdapter<D, L : List<D>> {
    fun submitList(list: L, commitCallback: () -> Unit)
}
