/*
 * Shows paged staff entities in a RecyclerView as name-and-photo rows, with a loading footer
 * appended at the end. The diff callback tells the paging adapter which rows to keep or redraw.
 * The loadingMore flag is forwarded to a LoadingFooter, which also creates the footer's view
 * holder. Row taps report the member id to the StaffItemClickListener.
 */
package com.galrelor.brandedapp.feature.staff

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.paging.LoadingFooter
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.feature.staff.domain.StaffEntity
import com.galrelor.brandedapp.feature.staff.view.mapper.toStaffMemberView
import com.galrelor.brandedapp.feature.staff.view.StaffMemberView
import com.galrelor.brandedapp.feature.staff.view.bindStaffPhoto

class StaffListAdapter(context: Context, private val clickListener: StaffItemClickListener) :
    PagedListAdapter<StaffEntity, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private const val PHOTO_ITEM_TYPE = 1

        /**
         * Rows are matched by id, so a member whose fields change is redrawn in place rather than
         * removed and reinserted; content equality relies on the entity's equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<StaffEntity>() {
            override fun areItemsTheSame(oldItem: StaffEntity, newItem: StaffEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: StaffEntity, newItem: StaffEntity): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val photoSize = context.resources.getDimension(R.dimen.photo_list_size).toInt()

    private val loadingHelper = LoadingFooter()
    /**
     * Both reading and writing go straight to the footer helper, and the setter also passes this
     * adapter so the helper can act on it.
     */
    var loadingMore: Boolean
        get() = loadingHelper.loading
        set(value) = loadingHelper.setLoading(value, this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            PHOTO_ITEM_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.staff_list_item, parent, false)
                StaffItemHolder(view, photoSize)
            }
            else -> loadingHelper.createViewHolder(parent)
        }

    // Adds the rows the loading footer needs on top of the paged items
    override fun getItemCount(): Int {
        return super.getItemCount() + loadingHelper.viewType
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, and only while loading: if itemCount is 11,
        // position 10 gives type 2 and positions 0 to 9 give PHOTO_ITEM_TYPE.
        return if (position == itemCount - 1 && loadingHelper.loading) 2
        else PHOTO_ITEM_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows are not bound here. A null item, such as a paging placeholder, throws
        // instead of producing an empty row.
        if (getItemViewType(position) == PHOTO_ITEM_TYPE) {
            (holder as StaffItemHolder).bind(
                getItem(position)?.toStaffMemberView()
                    ?: throw IllegalStateException("Position: $position not found"),
                clickListener
            )
        }
    }

    class StaffItemHolder(view: View, photoSize: Int) : RecyclerView.ViewHolder(view) {

        private val staffPic: ImageView = itemView.findViewById(R.id.picture)
        private val staffName: TextView = itemView.findViewById(R.id.name)

        fun bind(staffView: StaffMemberView, listener: StaffItemClickListener) {
            // The click handler is replaced on each bind, so a recycled holder reports the id of
            // the member it currently shows.
            itemView.onDebounceClickDo {
                listener.onItemClick(staffView.memberId)
            }
            staffName.text = staffView.getFullName()
            staffView.bindStaffPhoto(staffPic)
        }
    }

    interface StaffItemClickListener {
        fun onItemClick(staffId: Long)
    }
}
