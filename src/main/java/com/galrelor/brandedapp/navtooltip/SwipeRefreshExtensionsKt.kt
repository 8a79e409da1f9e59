package com.galrelor.brandedapp.navtooltip

import androidx.annotation.ColorRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Sets the refresh spinner to a single color resource and registers its refresh listener.
 */
fun SwipeRefreshLayout.setColorAndListener(@ColorRes color: Int, refreshListener: SwipeRefreshLayout.OnRefreshListener) {
    setColorSchemeResources(color)
    setOnRefreshListener(refreshListener)
}
