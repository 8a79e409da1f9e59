/*
 * Base for RecyclerView list adapters whose item changes are computed by the given DiffUtil item
 * callback, also exposing DifferAdapter.
 */
package com.galrelor.brandedapp.e.differ

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DifferBaseAdapter<D, L : List<D>, VH : RecyclerView.ViewHolder>(
    itemCallback: DiffUtil.ItemCallback<D>
)  : ListAdapter<D, VH>(itemCallback), DifferAdapter<D, L>
