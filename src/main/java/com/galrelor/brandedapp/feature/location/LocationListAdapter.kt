/*
 * Shows locations in a RecyclerView, diffing updates and tracking one selected row. At bind time,
 * each entity is mapped to a LocationView against the user's location. That view goes to the
 * holder along with the listener and a selected flag. Selection changes refresh only the new and
 * previous rows.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.e.differ.DifferBaseAdapter
import com.galrelor.brandedapp.e.differ.DifferSelectableAdapter
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.mapper.LocationViewMapper

class LocationListAdapter(
    private val userLocation: GeolocationEntity,
    private val listener: OnLocationSelectedListener
) : DifferBaseAdapter<LocationEntity, List<LocationEntity>, LocationSelectionHolder>(LocationDiffCallback()),
    DifferSelectableAdapter<LocationEntity, List<LocationEntity>> {

    /**
     * NO_POSITION (-1) means nothing is selected.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun submitList(list: List<LocationEntity>, commitCallback: () -> Unit) {
        // Adapts the Kotlin lambda to the Runnable overload of submitList.
        submitList(list, Runnable(commitCallback))
    }

    override fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        // Reselecting the current row returns early, avoiding redundant rebinds.
        if (position == previousPosition) return

        selectedPosition = position
        notifyItemChanged(selectedPosition)
        // Skips the old row when nothing was selected, e.g. moving from -1 to 3 refreshes only row
        // 3.
        if (previousPosition > RecyclerView.NO_POSITION) {
            notifyItemChanged(previousPosition)
        }
    }

    override fun getSelectedPosition() = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationSelectionHolder {
        return LocationSelectionHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.choose_location_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: LocationSelectionHolder, position: Int) {

        holder.bind(
            getItem(position)?.let { LocationViewMapper.map(it, userLocation) }?: throw IllegalArgumentException("Invalid position provided: $position"),
            listener,
            position == selectedPosition
        )
    }

    override fun selectItemById(id: Long) {
        // Linear scan where the first matching id wins; an unknown id leaves the selection
        // unchanged.
        for (i in 0 until itemCount) {
            if (getItem(i).id == id) {
                setSelectedPosition(i)
                return
            }
        }
    }
}
