package com.galrelor.brandedapp.navigation

import androidx.navigation.NavGraph

// Start destinations of the nested graphs plus the graph's own start destination.
fun NavGraph.topLevelDestinations(): Set<Int> {
    // Only direct child graphs count, and the set removes duplicates when a start destination
    // repeats.
    return this
        .filterIsInstance(NavGraph::class.java)
        .map { it.startDestination }
        .toMutableSet()
        .apply { add(startDestination) }
}
