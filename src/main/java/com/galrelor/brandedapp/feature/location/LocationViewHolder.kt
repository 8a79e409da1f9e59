/*
 * Fills one list row with a LocationView's title, address and city/state/postal text, and forwards
 * row clicks to the listener. The class and bind are open so subclasses can extend binding.
 */
package com.galrelor.brandedapp.feature.location

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.feature.location.presentation.LocationView

open class LocationViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Reassigned on every bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: LocationView

    private val titleView: TextView = itemView.findViewById(R.id.locationName)
    private val addressView: TextView = itemView.findViewById(R.id.locationAddress)
    private val cityStatePostalView: TextView =
        itemView.findViewById(R.id.locationCityStatePostalCode)

    open fun bind(
        item: LocationView,
        locationListener: OnLocationSelectedListener
    ) {
        this.item = item

        // Bind data to views
        titleView.text = item.title
        addressView.text = item.address
        cityStatePostalView.text = item.cityStatePostalCode

        itemView.onDebounceClickDo {
            // adapterPosition is read when the click happens, so it reflects the row's current
            // position, or NO_POSITION if the row was removed.
            locationListener.onRowSelected(item, adapterPosition)
        }
    }
}
