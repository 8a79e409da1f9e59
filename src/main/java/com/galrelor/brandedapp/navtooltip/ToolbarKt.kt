/*
 * Extension functions that set up a Toolbar. The simple setters run inside `also` and return the
 * same toolbar, so calls can be chained. The two `setupWithNavController` variants bind the
 * toolbar to a NavController: one adds a ToolbarNavigationListener, and the other builds an
 * AppBarConfiguration from `topLevelDestinations`.
 */
package com.galrelor.brandedapp.navtooltip

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galrelor.brandedapp.navigation.ToolbarNavigationListener
import com.galrelor.brandedapp.navigation.topLevelDestinations

fun Toolbar.withTitle(@StringRes stringRes: Int) = this.also { setTitle(stringRes) }

fun Toolbar.withTitle(title: String) = this.also { setTitle(title) }

fun Toolbar.withSubTitle(title: String) = this.also { setSubtitle(title) }

fun Toolbar.withNavIcon(
    @DrawableRes drawableRes: Int,
    navigationOnClickListener: View.OnClickListener? = null
) =
    this.also {
        setNavigationIcon(drawableRes)
        // Passing null, which is the default, clears any navigation click listener set earlier.
        setNavigationOnClickListener(navigationOnClickListener)
    }


fun Toolbar.setupWithNavController(
    isModal: Boolean,
    navController: NavController,
    onNavigationItemPressed: View.OnClickListener? = null
) {
    setupWithNavController(navController)
    // Each call registers another listener, so binding the same toolbar twice makes both listeners
    // react to every destination change.
    navController.addOnDestinationChangedListener(
        ToolbarNavigationListener(
            this,
            isModal,
            onNavigationItemPressed
        )
    )
}

fun Toolbar.setupWithNavControllerTopDestinations(navController: NavController) {
    // Destinations listed here show no Up arrow. With no drawer layout, they show no drawer icon
    // either.
    val appBarConfiguration =
        AppBarConfiguration.Builder(navController.topLevelDestinations())
            .setDrawerLayout(null)
            // navigating up is never handled by a fallback
            .setFallbackOnNavigateUpListener { false }
            .build()
    setupWithNavController(navController, appBarConfiguration)
}
