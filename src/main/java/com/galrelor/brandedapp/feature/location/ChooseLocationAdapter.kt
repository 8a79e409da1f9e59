/*
 * Shows a paged list of locations to pick from. Each row inflates choose_location_item into a
 * LocationViewHolder, and each bind maps the entity through LocationViewMapper and hands the
 * result, with the shared listener, to the holder.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.mapper.LocationViewMapper
import androidx.paging.PagedListAdapter

class ChooseLocationAdapter(private val listener: OnLocationSelectedListener) :
    PagedListAdapter<LocationEntity, LocationViewHolder>(
        LocationDiffCallback()
    ) {

    /**
     * Binds the item at position; a missing item throws instead of showing an empty row.
     */
    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        // PagedListAdapter's getItem returns null for a placeholder that has not loaded yet, so
        // this branch can be hit while paging is still in progress.
        when (val item = getItem(position)) {
            null -> throw IllegalArgumentException("Invalid position provided: $position")
            else -> {
                LocationViewMapper.map(item).let { location ->
                    holder.bind(location, listener)
                }
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches rows itself; parent is passed only
     * so the layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.choose_location_item, parent, false)
            .let { view -> LocationViewHolder(view) }
}
