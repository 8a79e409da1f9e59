package com.galrelor.brandedapp.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R

/**
 * A utility class to handle the lifecycle of a loading item.
 */
class LoadingFooter(private val layoutRes: Int = R.layout.item_loading) {

    /**
     * Whether the loading item is currently shown.
     */
    var loading: Boolean = false
        /**
         * Only setLoading may change this, so the flag and the adapter notification stay in step.
         */
        private set

    /**
     * The View Type of the loading item: 1 while loading, 0 otherwise.
     */
    val viewType: Int
        get() = if (loading) 1 else 0

    /**
     * Inflate the loading layout into a view holder for the given parent.
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false keeps the view out of the parent; RecyclerView attaches it itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(layoutRes, parent, false)
        return LoadingViewHolder(view)
    }

    /**
     * Call this method to change the loading state. The adapter is notified about the item at the
     * footer's position, after the paged items.
     */
    fun setLoading(loading: Boolean, adapter: RecyclerView.Adapter<*>) {
        if (this.loading == loading) return
        this.loading = loading
        // The footer sits after the paged items: once shown it is the last row, and once hidden its
        // index equals the current item count.
        if (loading) adapter.notifyItemInserted(adapter.itemCount - 1)
        else adapter.notifyItemRemoved(adapter.itemCount)
    }

}
