/*
 * Pairs an item with its position; sorting follows the index, while equality and hashing look only
 * at the item.
 */
package com.galrelor.brandedapp.section.model

class SectionIndex<T>(val index: Int, val item: T) : Comparable<SectionIndex<*>> {

    override fun compareTo(other: SectionIndex<*>): Int {
        return index.compareTo(other.index)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so subclasses never equal a SectionIndex.
        if (SectionIndex::class.java != other?.javaClass) return false

        other as SectionIndex<*>
        return item == other.item
    }

    override fun hashCode(): Int {
        return item?.hashCode() ?: 0
    }

}
