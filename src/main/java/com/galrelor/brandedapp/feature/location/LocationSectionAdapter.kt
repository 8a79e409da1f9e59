/*
 * Shows a list of locations split into sections by state, with one adapter position for each
 * header or location row. Location entities go in through the list differ of the base section
 * adapter, which is given the sectionizer and the two factories that turn entities into header and
 * row views. View type decides which holder is created and how each position is bound. The
 * selected row is kept as an adapter position and drives both the highlight marker and the change
 * notifications.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.e.differ.DifferSelectableAdapter
import com.galrelor.brandedapp.section.ListSectionAdapter as SectionListAdapter
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.SectionEntry
import com.galrelor.brandedapp.section.model.Sectionizer
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.CategoryLocationView
import com.galrelor.brandedapp.feature.location.presentation.LocationView
import com.galrelor.brandedapp.feature.location.presentation.mapper.LocationViewMapper

/**
 * Adapter that lists locations with a header row inserted wherever the state code changes, and
 * tracks one selected row for highlighting.
 */
class LocationSectionAdapter(
    context: Context,
    private val listener: OnLocationSelectedListener,
    stateCount: Int
) : SectionListAdapter<CategoryLocationView, LocationView, LocationEntity, ViewHolder>(
    LocationDiffCallback(),
    HEADER_FACTORY,
    ITEM_FACTORY,
    sectionizer(stateCount)
), DifferSelectableAdapter<LocationEntity, List<LocationEntity>> {
    /**
     * Any entry that is a SectionEntry is treated as a state header, and every other entry is a
     * location row.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SectionEntry -> STATE_HEADER
            else -> ITEM
        }

    /**
     * Header rows inflate the subheader layout and location rows the choose-location layout, both
     * with attachToRoot false, because the RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        if (viewType == STATE_HEADER) {
            StateCategoryHeaderHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(
                        R.layout.item_subheader,
                        parent,
                        false
                    )
            )
        } else {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.choose_location_item, parent, false)
            LocationSelectionHolder(
                view
            )
        }

    /**
     * Adapter position of the highlighted row, counted with headers included, where NO_POSITION
     * means none. The setter redraws only on a real change: moving from row 5 to row 3 stores 3,
     * then refreshes 3 and 5, while setting 3 again does nothing.
     */
    private var selectedRow: Int = RecyclerView.NO_POSITION
        set(value) {
            val previousSelected = field
            if (value != field) {
                field = value
                notifyItemChanged(field)
                // The old row is refreshed only if one was selected, so the first selection
                // notifies just the new row.
                if (previousSelected > RecyclerView.NO_POSITION)
                    notifyItemChanged(previousSelected)
            }
        }

    override fun setSelectedPosition(position: Int) {
        selectedRow = position
    }

    override fun getSelectedPosition() = selectedRow

    /**
     * Selects by entity id, so callers need not know where the headers fall.
     */
    override fun selectItemById(id: Long) {
        // indexOfFirst returns -1 when no entry has the id, and viewRelativePositionOf maps it from the
        // item list into adapter positions, which include the headers.
        val index = listDiffer.currentList.indexOfFirst { it.id == id }
        selectedRow = viewRelativePositionOf(index)
    }

    /**
     * The casts rely on onCreateViewHolder having built the holder for the same view type, and on
     * getItem giving a header view at header positions and a location view elsewhere.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == STATE_HEADER) {
            holder as StateCategoryHeaderHolder
            holder.bind(getItem(position) as CategoryLocationView)
        } else {
            holder as LocationSelectionHolder
            // The row is highlighted when its adapter position equals selectedRow, so selection
            // and binding must both use the same header-inclusive positions.
            holder.bind(
                getItem(position) as LocationView,
                listener,
                position == selectedRow
            )
        }
    }

    companion object {
        const val STATE_HEADER = 1
        const val ITEM = 2

        /**
         * Turns each location entity into its row view through LocationViewMapper.
         */
        val ITEM_FACTORY = object : Item.Factory<LocationEntity, LocationView>() {
            override fun map(item: LocationEntity): LocationView = LocationViewMapper.map(item)
        }

        val HEADER_FACTORY =
            object : Item.Factory<LocationEntity, CategoryLocationView>() {
                // The header is built from the first location of a section, so its label comes
                // from that entry's state.
                override fun map(item: LocationEntity): CategoryLocationView =
                    LocationViewMapper.Category.map(
                        item.address.state
                    )
            }

        /**
         * Decides the section breaks. Sections are on only when stateCount is above zero, and a
         * header goes between two neighbouring locations whose state codes differ, so codes A, A,
         * B give a break only between the second and third locations.
         */
        private class StateCountDiffer(private val stateCount: Int) : Sectionizer<LocationEntity> {
            override fun sectionsEnabled(): Boolean = stateCount > 0
            override fun shouldInsertSectionBetween(
                firstItem: LocationEntity,
                secondItem: LocationEntity
            ): Boolean = firstItem.address.state.code != secondItem.address.state.code
        }

        /**
         * Builds a new sectionizer for each adapter from its stateCount.
         */
        fun sectionizer(stateCount: Int): Sectionizer<LocationEntity> = StateCountDiffer(stateCount)
    }

    /**
     * Holder for a header row, which shows only the header's name in the subheader title.
     */
    class StateCategoryHeaderHolder(view: View) : ViewHolder(view) {
        private val headerName: TextView = view.findViewById(R.id.subHeaderTitle)

        fun bind(headerView: CategoryLocationView) {
            headerName.text = headerView.name
        }
    }
}
