/*
 * Backs a SectionAdapter with a PagedList through AsyncPagedListDiffer, using the same header
 * scheme as the list variant. Diff results go to the parent's list update callback, which rebuilds
 * headers before notifying the RecyclerView. Reading an item through the paged differ also asks
 * the PagedList to load around that index, and it can return null for placeholders.
 */
package com.galrelor.brandedapp.section

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.e.differ.DifferAdapter
import com.galrelor.brandedapp.section.model.SectionEntry as Header
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.Sectionizer

abstract class PagedSectionAdapter<H : Header, V : Item, D, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    headerFactory: Item.Factory<D, H>,
    itemFactory: Item.Factory<D, V>,
    sectionizer: Sectionizer<D>
) : SectionAdapter<H, V, D, VH>(
    headerFactory, itemFactory, sectionizer
), DifferAdapter<D, PagedList<D>> {

    private val pagedDiffer = AsyncPagedListDiffer(getListUpdateCallback(), AsyncDifferConfig.Builder<D>(diffCallback).build())

    override fun getDomainItemCount() = pagedDiffer.itemCount
    /**
     * A null from getItem for a placeholder passes straight through, so getItem in the parent then
     * yields null for that row too.
     */
    override fun getDomainItemOrNull(position: Int) = if (inRange(position)) pagedDiffer.getItem(position) else null

    override fun getItemCount() = pagedDiffer.itemCount + sections.size

    override fun submitList(list: PagedList<D>, commitCallback: () -> Unit) {
        pagedDiffer.submitList(list, commitCallback)
    }
}
