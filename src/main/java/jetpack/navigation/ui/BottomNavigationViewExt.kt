/*
 * Delegates to NavigationUI, so selecting a bottom navigation item navigates with this controller
 * and the selection follows destination changes.
 */
package jetpack.navigation.ui

import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView

fun BottomNavigationView.setupWithNavController(navController: NavController) = NavigationUI.setupWithNavController(this, navController)
