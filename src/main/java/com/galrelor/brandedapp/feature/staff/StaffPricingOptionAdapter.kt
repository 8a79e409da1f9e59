/*
 * Shows a paged list of staff pricing options in a RecyclerView, with category header rows placed
 * between groups. The adapter gives its base class a diff callback, two mappers that turn each
 * StaffPricingOptionEntity into either a row view or a header view, and a sectionizer that decides
 * where headers go and whether they appear at all. When the list is displayed, the view type is
 * chosen by whether a position holds a SectionEntry. onBindViewHolder relies on that same type to
 * cast both the holder and the item. Taps on a row are passed up as an id through the listener
 * given at construction.
 */
package com.galrelor.brandedapp.feature.staff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.book.presentation.binding.bindTo
import com.galrelor.brandedapp.section.PagedSectionAdapter as SectionPagedListAdapter
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.SectionEntry
import com.galrelor.brandedapp.section.model.Sectionizer
import com.galrelor.brandedapp.feature.staff.domain.model.StaffPricingOptionEntity
import com.galrelor.brandedapp.feature.staff.view.CategoryOptionView
import com.galrelor.brandedapp.feature.staff.view.mapper.toCategoryOptionView
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffPricingOptionView
import com.galrelor.brandedapp.feature.staff.view.StaffPricingOptionView

/**
 * numCategories only feeds the sectionizer and is not kept by the adapter itself, so headers are
 * switched on or off once, when the adapter is built.
 */
class StaffPricingOptionAdapter(
    private val clickListener: StaffPricingOptionItemClickListener,
    numCategories: Int
) : SectionPagedListAdapter<CategoryOptionView, StaffPricingOptionView, StaffPricingOptionEntity, RecyclerView.ViewHolder>(
    DIFF_CALLBACK,
    HEADER_FACTORY,
    ITEM_FACTORY,
    createSectionFactory(numCategories)
) {
    interface StaffPricingOptionItemClickListener {
        /**
         * Receives the id that bindTo hands to its callback for the bound row.
         */
        fun onItemClick(pricingOptionId: Long)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StaffPricingOptionEntity>() {
            override fun areItemsTheSame(oldItem: StaffPricingOptionEntity, newItem: StaffPricingOptionEntity): Boolean {
                // Identity uses full equality, so a change to any field makes DiffUtil treat the
                // row as removed and reinserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: StaffPricingOptionEntity, newItem: StaffPricingOptionEntity): Boolean {
                // This runs only for pairs already judged to be the same item, and then only price
                // decides whether the row is rebound.
                return oldItem.price == newItem.price
            }
        }

        private val ITEM_FACTORY =
            object : Item.Factory<StaffPricingOptionEntity, StaffPricingOptionView>() {
                override fun map(item: StaffPricingOptionEntity): StaffPricingOptionView {
                    return item.toStaffPricingOptionView()
                }
            }

        private val HEADER_FACTORY =
            object : Item.Factory<StaffPricingOptionEntity, CategoryOptionView>() {
                override fun map(item: StaffPricingOptionEntity): CategoryOptionView {
                    // Headers are built from the category of an entity, so each section's
                    // title comes from its first item's category.
                    return item.category.toCategoryOptionView()
                }
            }

        private class SectionFactory(private val numCategories: Int) : Sectionizer<StaffPricingOptionEntity> {
            override fun shouldInsertSectionBetween(
                firstItem: StaffPricingOptionEntity,
                secondItem: StaffPricingOptionEntity
            ): Boolean {
                // A header goes in wherever the category id changes, so the list has to be
                // sorted by category already; interleaved categories would repeat headers.
                return firstItem.category.id != secondItem.category.id
            }

            override fun sectionsEnabled(): Boolean {
                // A count of 0 or 1 returns false, which gives a flat list with no header rows; a
                // count of 2 or more turns headers on.
                return numCategories > 1
            }
        }

        fun createSectionFactory(numCategories: Int): Sectionizer<StaffPricingOptionEntity> {
            return SectionFactory(numCategories)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0 matches the header value from getItemViewType; any other value inflates a
            // pricing option row.
            0 -> CategoryOptionHeaderHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_header, parent, false
                )
            )
            else -> StaffPricingOptionItemHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.staff_pricing_option_item, parent, false
                )
            )
        }
    }

    // Section headers use view type 0, pricing options use 1
    override fun getItemViewType(position: Int): Int {
        // Headers are recognised by the runtime type of the entry, not by position, so this works
        // however many items fall in each section.
        val type = if (getItem(position) !is SectionEntry) 1 else 0
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // These casts only hold while getItemViewType agrees with the holder built in
            // onCreateViewHolder; a mismatch would throw ClassCastException here.
            0 -> (holder as CategoryOptionHeaderHolder).bind(getItem(position) as CategoryOptionView)
            else -> (holder as StaffPricingOptionItemHolder).bind(
                getItem(position) as StaffPricingOptionView,
                clickListener
            )
        }
    }

    class StaffPricingOptionItemHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val nameView: TextView = view.findViewById(R.id.pricingOptionName)
        private val lengthAndPriceView: TextView = view.findViewById(R.id.lengthAndPrice)
        /**
         * The row's child views are looked up once per holder and reused on every rebind as the
         * holder is recycled.
         */
        private val actionButton: Button = view.findViewById(R.id.bookAction)

        fun bind(
            pricingOptionView: StaffPricingOptionView,
            clickListener: StaffPricingOptionItemClickListener
        ) {
            // bindTo fills the name, the length and price text, and the button, and the lambda
            // forwards the id it is given to the adapter's listener.
            pricingOptionView.bindTo(nameView, lengthAndPriceView, actionButton) {
                clickListener.onItemClick(it)
            }
        }
    }

    class CategoryOptionHeaderHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val headerTitleView: TextView = view.findViewById(R.id.headerTitle)

        fun bind(categoryOptionView: CategoryOptionView) {
            // Only the category name is shown, taken from the view that HEADER_FACTORY mapped.
            headerTitleView.text = categoryOptionView.name
        }
    }
}
