/*
 * Binds one location row. The base holder fills the shared fields, and then this holder shows or
 * hides the distance, enlarges and wires the select button, and marks the row if it is selected.
 * The three-argument bind is the one the section adapter calls: it runs the two-argument bind
 * first and then sets the marker.
 */
package com.galrelor.brandedapp.feature.location

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.view.display.extendTouchableAreaAtLeast
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.feature.location.presentation.LocationView

class LocationSelectionHolder(view: View) : LocationViewHolder(view) {

    private val distance: TextView = itemView.findViewById(R.id.locationDistance)
    private val selectButton: Button = itemView.findViewById(R.id.selectButton)
    private val selectedMarker: View = itemView.findViewById(R.id.selectedMarker)

    /**
     * With a distance, the text is formatted through the miles label string. Without one, the view
     * is hidden and its text cleared, so a recycled row shows no old distance.
     */
    override fun bind(item: LocationView, locationListener: OnLocationSelectedListener) {
        super.bind(item, locationListener)
        item.distance?.also {
            with(distance) {
                visibility = View.VISIBLE
                text = itemView.context.getString(R.string.miles_label, it)
            }
        } ?: run {
            with(distance) {
                visibility = View.GONE
                text = ""
            }
        }
        selectButton.visibility = View.VISIBLE
        // ensure a hit area of at least the minimum dimension for touch areas
        val minHitAreaDimension =
            itemView.context.resources.getDimension(R.dimen.button_minimum_hit_size).toInt()
        selectButton.extendTouchableAreaAtLeast(minHitAreaDimension)
        // Each bind sets a new click handler, so the listener gets the item most recently bound to
        // this row.
        selectButton.onDebounceClickDo { locationListener.onLocationSelected(item) }
    }

    fun bind(item: LocationView, locationListener: OnLocationSelectedListener, isSelected: Boolean) {
        bind(item, locationListener)
        // Both states are set every time, because a reused holder may still show the marker of a
        // row bound before.
        selectedMarker.visibility = if (isSelected) View.VISIBLE else View.GONE
    }

}
