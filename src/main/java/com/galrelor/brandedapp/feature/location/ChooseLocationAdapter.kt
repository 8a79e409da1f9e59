package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.mapper.LocationViewMapper
import androidx.paging.PagedListAdapter

class ChooseLocationAdapter(private val listener: OnLocationSelectedListener) :
    PagedListAdapter<LocationEntity, LocationViewHolder>(
        LocationDiffCallback()
    ) {

    /**
     * Binds the item at position; a missing item or one the mapper cannot turn into a view model
     * throws instead of showing an empty row.
     */
    override fun b(holder: LocationViewHolder, position: Int) {
        when (val item = getItem(position)) {
            null -> throw IllegalArgumentException("Invalid position provided: $position")
            else -> {
                // A null from the mapper is treated the same as a bad position.
                LocationViewMapper.toLocationView(item)?.let { location ->
                    holder.bind(location, listener)
                } ?: throw IllegalArgumentException("Invalid position provided: $position")
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun b(parent: ViewGroup, viewType: Int): LocationViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.choose_location_item, parent, false)
            .let { view -> LocationViewHolder(view) }
}
