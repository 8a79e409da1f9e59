/*
 * Tells DiffUtil how to compare LocationEntity rows: identity by id, content by full equality.
 */
package com.galrelor.brandedapp.feature.location

import androidx.recyclerview.widget.DiffUtil
import com.galrelor.brandedapp.feature.location.domain.LocationEntity

class LocationDiffCallback : DiffUtil.ItemCallback<LocationEntity>() {
    override fun areItemsTheSame(oldItem: LocationEntity, newItem: LocationEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocationEntity, newItem: LocationEntity): Boolean {
        // Relies on LocationEntity's equals, so any differing field marks the row as changed.
        return oldItem == newItem
    }
}
