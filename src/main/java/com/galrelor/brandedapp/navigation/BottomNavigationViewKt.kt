/*
 * Attaches a bottom navigation bar to a navigation controller and shows the bar only while a
 * top-level destination is displayed.
 */
package com.galrelor.brandedapp.navigation

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    // Computed once here, so graph changes made after setup are not reflected.
    val topLevelDestinations = navController.topLevelDestinations()

    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            // Visible only when the new destination's id is in the set, such as a nested graph's
            // start screen.
            this@setupWithNavController.isVisible = topLevelDestinations.contains(
                destination.id
            )
        }
    })

    NavigationUI.setupWithNavController(this, navController)
}
