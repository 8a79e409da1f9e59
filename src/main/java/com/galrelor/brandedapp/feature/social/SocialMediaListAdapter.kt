/*
 * Maps the entities to presentation items once, in the constructor, and binds rows from that list
 * by position. The item count is that list's size, so showing a new set of accounts needs a new
 * adapter. Each bind gives the row a fresh click listener that captures its own item, so a
 * recycled view never reports the item it showed before.
 */
package com.galrelor.brandedapp.feature.social

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.presentation.SocialMediaItem
import com.galrelor.brandedapp.feature.social.presentation.toPresentation

/**
 * Shows one row per social media account, with the network's icon and name; a tap hands the
 * row's item to the listener.
 */
class SocialMediaListAdapter(
    accounts: List<SocialMediaEntity>,
    private val listener: OnSocialMediaItemClickListener
) : RecyclerView.Adapter<SocialMediaListAdapter.ViewHolder>() {

    /**
     * map builds a new list, so later changes to the list passed in are not seen.
     */
    private val items: List<SocialMediaItem> = accounts.map { it.toPresentation() }

    interface OnSocialMediaItemClickListener {
        fun onItemClick(item: SocialMediaItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.socialIcon)
        val name: TextView = view.findViewById(R.id.socialName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_social_media, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        // A network without a drawable shows no icon.
        if (item.iconRes != 0) {
            holder.icon.setImageResource(item.iconRes)
        } else {
            holder.icon.setImageDrawable(null)
        }
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    /**
     * The size of the list mapped at construction, which never changes afterwards.
     */
    override fun getItemCount(): Int = items.size
}
