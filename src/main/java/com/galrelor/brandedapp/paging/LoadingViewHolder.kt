package com.galrelor.brandedapp.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView.ViewHolder used to hold a reference to a loading item.
 */
class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
