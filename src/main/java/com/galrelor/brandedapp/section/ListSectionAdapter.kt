/*
 * Backs a SectionAdapter with a plain List through AsyncListDiffer. Submitted lists are diffed off
 * the main thread, and the differ reports changes to the parent's list update callback, which
 * rebuilds the headers before telling the RecyclerView. Lookups read the differ's current list,
 * and the row count adds one row per header.
 */
package com.galrelor.brandedapp.section

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.brandedapp.e.differ.DifferAdapter
import com.galrelor.brandedapp.section.model.SectionEntry as Header
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.Sectionizer

abstract class ListSectionAdapter<H: Header, V : Item, D, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<D>,
    headerFactory: Item.Factory<D, H>,
    itemFactory: Item.Factory<D, V>,
    sectionizer: Sectionizer<D>
) : SectionAdapter<H, V, D, VH>(
    headerFactory, itemFactory, sectionizer
), DifferAdapter<D, List<D>> {

    val listDiffer = AsyncListDiffer(getListUpdateCallback(), AsyncDifferConfig.Builder<D>(diffCallback).build())
    override fun getDomainItemOrNull(position: Int): D? {
        // inRange returns null for indexes past the list end instead of throwing, so getItem can
        // probe positions freely.
        return if (inRange(position)) listDiffer.currentList[position ]
        else null
    }

    override fun getDomainItemCount() = listDiffer.currentList.size

    override fun getItemCount() = getDomainItemCount() + sections.size

    override fun submitList(list: List<D>, commitCallback: () -> Unit) {
        listDiffer.submitList(list, commitCallback)
    }
}
