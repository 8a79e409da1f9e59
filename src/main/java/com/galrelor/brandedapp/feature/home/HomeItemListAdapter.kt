/*
 * Binds a fixed list of home menu items to rows that show each name, and sends taps to the
 * listener given at construction. The list is read as given, and the adapter offers no way to
 * replace it, so a new list needs a new adapter.
 */
package com.galrelor.brandedapp.feature.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.home.state.HomeMenuItem
import com.galrelor.brandedapp.view.display.onDebounceClickDo

/**
 * Lists the home menu items by name; a tap on a row hands its item to the listener.
 */
class HomeItemListAdapter(
    private val items: List<HomeMenuItem>,
    private val listener: OnHomeItemClickListener
) : RecyclerView.Adapter<HomeItemListAdapter.ViewHolder>() {

    /**
     * Receives the tapped item itself, not its position.
     */
    interface OnHomeItemClickListener {
        fun onItemClick(item: HomeMenuItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_menu, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // The click action is set on every bind, so a recycled row always reports the item it now
        // shows.
        holder.itemView.onDebounceClickDo { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
    }
}
