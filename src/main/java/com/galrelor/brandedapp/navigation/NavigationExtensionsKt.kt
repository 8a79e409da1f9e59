/*
 * Navigation helpers that list the controller's top-level destination ids and navigate to deep
 * links using one shared set of transition animations.
 */
package com.galrelor.brandedapp.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.galrelor.branded.bellusstudio.R

/**
 * Delegates to the graph extension: the nested graphs' start destinations plus the graph's own
 * start.
 */
fun NavController.topLevelDestinations(): Set<Int> {
    return graph.topLevelDestinations()
}

fun NavController.navigateWithDefaultAnimations(deepLink: Uri) {
    navigate(deepLink, defaultAnimNavOptions())
}

/**
 * Builds fresh options on each call, covering both forward and back-stack transitions.
 */
fun defaultAnimNavOptions() = navOptions {
    anim {
        enter = R.anim.nav_default_enter_anim
        exit = R.anim.nav_default_exit_anim
        popEnter = R.anim.nav_default_pop_enter_anim
        popExit = R.anim.nav_default_pop_exit_anim
    }
}
