/*
 * Shows a paged list of appointments in a RecyclerView, with optional year header rows and a
 * loading footer row. The paging superclass receives a diff callback, a header factory, an item
 * factory and a sectionizer, and uses them to turn AppointmentEntity data into YearHeaderView and
 * AppointmentView rows. getItemViewType sorts each row by its type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Taps on a card go to the
 * AppointmentCardClickListener given to the constructor.
 */
package com.galrelor.brandedapp.feature.appointments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.appointments.model.AppointmentEntity
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentPresentation
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toYearHeader
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentCardBinder
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.presentation.YearHeaderView
import com.galrelor.brandedapp.paging.LoadingFooter
import com.galrelor.brandedapp.section.PagedSectionAdapter as SectionPagedListAdapter
import com.galrelor.brandedapp.section.model.PricingOption as Item
import com.galrelor.brandedapp.section.model.SectionEntry
import com.galrelor.brandedapp.section.model.Sectionizer
import com.galrelor.brandedapp.view.display.onDebounceClickDo

/**
 * selectStaff is only passed to ITEM_FACTORY when each row is mapped, while isSingleLocation is
 * kept so that every bind can use it; headers stay off unless enableHeaders is true.
 */
class AppointmentsAdapter(
    selectStaff: Boolean,
    private val isSingleLocation: Boolean,
    private val listener: AppointmentCardClickListener,
    enableHeaders: Boolean = false) :
        SectionPagedListAdapter<YearHeaderView, AppointmentView, AppointmentEntity, RecyclerView.ViewHolder>(
            AppointmentsAdapter.DIFF_CALLBACK,
            AppointmentsAdapter.HEADER_FACTORY,
            AppointmentsAdapter.ITEM_FACTORY(selectStaff),
            SECTIONIZER(enableHeaders)
        ) {

    val loadingHelper = LoadingFooter()
    /**
     * The setter passes this adapter to the helper, so the helper is the one place that tracks the
     * loading state.
     */
    var loadingMore: Boolean
        get() = loadingHelper.loading
        set(value) = loadingHelper.setLoading(value, this)

    override fun getItemCount(): Int {
        // The helper's viewType value is added to the superclass count, so the footer adds to the
        // total only as much as that value.
        return super.getItemCount() + loadingHelper.viewType
    }

    override fun getItemViewType(position: Int): Int {
        // Section entries become headers and Item rows become cards; anything else, including a
        // null row, is treated as the loader.
        return when (getItem(position)) {
            is SectionEntry -> HEADER
            is Item -> ITEM
            else -> LOADER
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.appointment_card_past_header,
                    parent,
                    false
                )
                YearHeaderViewHolder(view)
            }
            LOADER -> {
                loadingHelper.createViewHolder(parent)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.card_appointment,
                    parent,
                    false
                )
                AppointmentViewHolder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null row is left unbound, and LOADER rows are never bound here.
        getItem(position)?.let {
            when (getItemViewType(position)) {
                ITEM -> {
                    (holder as AppointmentViewHolder).bind(it as AppointmentView, listener, isSingleLocation)
                }
                HEADER -> {
                    (holder as YearHeaderViewHolder).bind(it as YearHeaderView)
                }
            }
        }
    }

    interface AppointmentCardClickListener {
        fun onAppointmentClick(model: AppointmentView)
    }

    class AppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: AppointmentView, listener: AppointmentCardClickListener, isSingleLocation: Boolean) {
            itemView.findViewById<CardView>(ViewIds.card).also {
                AppointmentCardBinder.bindCard(it, model, isSingleLocation)
            }
            // The click handler captures this model, so each bind points taps at whichever
            // appointment the recycled row now shows.
            itemView.findViewById<CardView>(ViewIds.card).onDebounceClickDo {
                listener.onAppointmentClick(model)
            }
        }
    }

    class YearHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(model: YearHeaderView) {
            itemView.findViewById<TextView>(ViewIds.text).also {
                it.text = model.year
            }
        }
    }

    companion object {

        const val HEADER = 0
        const val ITEM = 1
        const val LOADER = 2

        /**
         * Rows with the same id are the same appointment, and full equality decides whether to
         * rebind; for example, an appointment that keeps its id but gets a new start time is
         * updated in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppointmentEntity>() {
            override fun areContentsTheSame(oldItem: AppointmentEntity, newItem: AppointmentEntity): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: AppointmentEntity, newItem: AppointmentEntity): Boolean {
                return oldItem.id == newItem.id
            }

        }
        val HEADER_FACTORY = object : Item.Factory<AppointmentEntity, YearHeaderView>() {
            override fun map(item: AppointmentEntity): YearHeaderView {
                // Header text comes from the start date of the entity the header is built from.
                return item.startDateTime.toYearHeader()
            }

        }

        fun ITEM_FACTORY(selectStaff: Boolean): Item.Factory<AppointmentEntity, AppointmentView> {
            return object : Item.Factory<AppointmentEntity, AppointmentView>() {
                override fun map(item: AppointmentEntity): AppointmentView {
                    return item.toAppointmentPresentation(selectStaff)
                }

            }
        }

        fun SECTIONIZER(enableHeaders: Boolean): Sectionizer<AppointmentEntity> {
            return object: Sectionizer<AppointmentEntity> {
                override fun sectionsEnabled(): Boolean = enableHeaders

                /**
                 * A header goes between two neighbouring appointments whose start years differ,
                 * for example the last booking of one year followed by the first of the next year;
                 * neighbours in the same year never get one.
                 */
                override fun shouldInsertSectionBetween(
                    firstItem: AppointmentEntity,
                    secondItem: AppointmentEntity
                ): Boolean =
                    firstItem.startDateTime.year != secondItem.startDateTime.year

                /**
                 * Returns false, so the sectionizer is not asked to put a section before the first
                 * appointment.
                 */
                override fun insertFirst() = false

            }
        }

    }
}
