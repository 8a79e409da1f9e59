/*
 * Holds the day rows of the business hours list, starting empty, and redraws all of them whenever
 * a new list is submitted.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.location.presentation.DayHours

/**
 * Rows of the business hours list: the day's name and its hours or the closed label.
 */
class BusinessHoursAdapter : RecyclerView.Adapter<BusinessHoursAdapter.DayHoursHolder>() {

    /**
     * Empty until submit is first called, so no rows show before the hours load.
     */
    private var days: List<DayHours> = emptyList()

    fun submit(days: List<DayHours>) {
        this.days = days
        // The new list replaces the old one wholesale and every row is rebound. There is no
        // diffing, so changes are not animated.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHoursHolder =
        DayHoursHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_business_hours, parent, false))

    override fun onBindViewHolder(holder: DayHoursHolder, position: Int) = holder.bind(days[position])

    override fun getItemCount(): Int = days.size

    class DayHoursHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dayView: TextView = itemView.findViewById(R.id.dayOfWeek)
        private val timeView: TextView = itemView.findViewById(R.id.time)

        /**
         * Day name and hour text go into their views unchanged; any formatting happens before
         * submit.
         */
        fun bind(dayHours: DayHours) {
            dayView.text = dayHours.day
            timeView.text = dayHours.hour
        }
    }
}
