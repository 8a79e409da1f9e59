/*
 * Base RecyclerView adapter that places header rows, chosen by a Sectionizer, between domain items
 * held by a subclass's differ. Headers sit in a priority queue of SectionIndex entries whose index
 * is an adapter position. The differ reports changes in domain positions to listUpdateCallback,
 * which rebuilds all headers from the full list and then maps positions to adapter positions
 * before forwarding them. getItem resolves a position as a header first, else as a domain item
 * shifted back by the headers before it.
 */
package com.galrelor.brandedapp.section

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.section.model.SectionEntry as Header
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.SectionIndex
import com.galrelor.brandedapp.section.model.Sectionizer
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.min

abstract class SectionAdapter<H : Header, V : Item, D, VH : RecyclerView.ViewHolder>(
    private val headerFactory: Item.Factory<D, H>,
    private val itemFactory: Item.Factory<D, V>,
    private val sectionizer: Sectionizer<D>
) : RecyclerView.Adapter<VH>() {

    /**
     * Receives notifications only after listUpdateCallback has turned domain positions into
     * adapter positions.
     */
    private val delegateUpdateCallback = AdapterListUpdateCallback(this)

    /**
     * Each entry's index already counts the headers before it.
     */
    var sections: PriorityQueue<SectionIndex<H>> = PriorityQueue()

    abstract fun getDomainItemOrNull(index: Int): D?
    abstract fun getDomainItemCount(): Int

    @Synchronized
    fun insertHeaders(changeIndex: Int, insertCount: Int) {
        if (!sectionizer.sectionsEnabled()) return

        // Used to count the headers that precede the change before any new ones are added.
        val adapterPositionPreChange = viewRelativePositionOf(changeIndex)

        val newInserts = mutableListOf<SectionIndex<H>>()
        for (i in changeIndex - 1 until changeIndex + insertCount) {
            val previous = getDomainItemOrNull(i)
            val after = getDomainItemOrNull(i + 1)

            val index = i + 1
            val headersBefore = numHeadersUpTo(adapterPositionPreChange) + newInserts.size
            if (after != null) {
                val section = SectionIndex(headersBefore + index, headerFactory.map(after))
                // Relies on SectionIndex equality to skip a header already present at this
                // position.
                if (!sections.contains(section)) {
                    if (previous != null) {
                        if (sectionizer.shouldInsertSectionBetween(previous, after)) {
                            newInserts.add(section)
                        }
                    } else if (sectionizer.insertFirst()) {
                        newInserts.add(section)
                    }
                }
            }
        }

        val addedSections = newInserts.size
        // Rows added in total: new headers plus new domain items.
        val changedIndex = addedSections + insertCount

        // Insert all newly identified sections
        sections.addAll(newInserts)

        // Shift sections positioned before the closest newly added section by the changed count
        val updatedSections = sections.asSequence()
            .map { if (it.index >= closestSection(newInserts)) it else SectionIndex(it.index + changedIndex, it.item) }
            .toList()

        // A new queue is built from the shifted entries so that its order follows the new indices.
        val newQ = PriorityQueue<SectionIndex<H>>()
        newQ.addAll(updatedSections)
        sections = newQ
    }

    /**
     * A linear scan; null means the position holds a domain row.
     */
    fun getHeaderOrNull(position: Int) = sections.firstOrNull { it.index == position }?.item

    /**
     * Counts headers strictly before the position. Example: with headers at 0 and 3, position 4
     * gives 2, so getItem reads domain index 2.
     */
    fun numHeadersUpTo(viewRelativePosition: Int) = sections.count { it.index < viewRelativePosition }

    /**
     * Moves the position past each header at or before it. Example: with headers at 0 and 3,
     * domain 2 becomes 3 after the first header and then 4 after the second.
     */
    fun viewRelativePositionOf(differRelativePosition: Int): Int {
        var spot = differRelativePosition
        sections.forEach {
            if (spot >= it.index) spot++
        }
        return spot
    }

    /**
     * Each event clears and rebuilds every header from the current domain list, then maps the
     * given domain positions through the rebuilt headers.
     */
    private val listUpdateCallback = object : ListUpdateCallback {
        @Synchronized
        private fun clearSections() {
            sections.clear()
        }

        override fun onInserted(position: Int, count: Int) {
            val sectionCountBefore = sections.size
            clearSections()
            // Starting at 0 makes the loop begin at -1, so a leading header is considered as well.
            insertHeaders(0, getDomainItemCount())
            // Widen the range by the number of headers that appeared or disappeared
            delegateUpdateCallback.onInserted(viewRelativePositionOf(position - 1) + 1, count + abs(sections.size - sectionCountBefore))
        }

        override fun onRemoved(position: Int, count: Int) {
            val sectionCountBefore = sections.size
            clearSections()
            insertHeaders(0, getDomainItemCount())
            delegateUpdateCallback.onRemoved(viewRelativePositionOf(position), count + abs(sections.size - sectionCountBefore))
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            clearSections()
            insertHeaders(0, getDomainItemCount())
            delegateUpdateCallback.onMoved(viewRelativePositionOf(fromPosition), viewRelativePositionOf(toPosition))
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            val sectionCountBefore = sections.size
            clearSections()
            insertHeaders(0, getDomainItemCount())
            delegateUpdateCallback.onChanged(viewRelativePositionOf(position), count + abs(sections.size - sectionCountBefore), payload)
        }
    }

    fun closestSection(sections: List<SectionIndex<H>>) = sections.fold(0) { acc, section -> min(acc, section.index)}

    /**
     * A header takes priority; otherwise the domain item is mapped through itemFactory, and null
     * comes back when the index is out of range.
     */
    fun getItem(position: Int) = getHeaderOrNull(position)
        ?: getDomainItemOrNull(position - numHeadersUpTo(position))?.let { itemFactory.map(it) }

    fun getListUpdateCallback() = listUpdateCallback

    /**
     * Valid indexes run from 0 to count minus 1; an empty list gives an empty range, so every
     * lookup returns null.
     */
    protected fun inRange(position: Int) = position in 0..getDomainItemCount() - 1
}
