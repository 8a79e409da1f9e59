package com.galrelor.brandedapp.feature.navigation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.e.context.ContextUtils
import com.galrelor.brandedapp.view.display.resetStatusBar
import com.galrelor.brandedapp.view.display.setDarkNavigationBarTextColor
import com.galrelor.brandedapp.view.display.setDarkStatusBarTextColor
import com.galrelor.brandedapp.ui.fragment.BaseViewFragment
import com.galrelor.brandedapp.navigation.setupWithNavController
import org.koin.androidx.viewmodel.ext.android.viewModel

class NavigationActivity : ThemedActivity() {
    private val viewModel by viewModel<NavigationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Layout change to draw under system bars
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_navigation)


        //Handle NavHostFragment
        val navController = findNavController(R.id.navHostFragment)
        // Handles clicks on bottom nav
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNav)
        // The bottom nav has to be wired to the controller before the menu title is changed, since
        // the title is set on the item that this setup uses.
        bottomNav.setupWithNavController(navController)
        val locationMenuItemId = R.id.location_detail_nav
        // The location tab reads as singular when the view model reports single-location mode and
        // plural otherwise; the item must exist in the bottom nav menu or this throws.
        bottomNav.menu.findItem(locationMenuItemId).setTitle(if (viewModel.getLocationModeEnabled()) R.string.menu_item_location else R.string.menu_item_locations)
        // A no-op reselect listener means tapping the current tab does nothing instead of
        // navigating to it again.
        bottomNav.setOnNavigationItemReselectedListener(EmptyReselectListener)

        //Insets listeners
        val navHostFragment: Fragment = supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        navHostFragment.childFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                //Apply listener if the fragment is not a BaseViewFragment
                if (f !is BaseViewFragment) {
                    // Fragments other than BaseViewFragment get the top-padding listener;
                    // BaseViewFragment subclasses are left to handle insets themselves.
                    ViewCompat.setOnApplyWindowInsetsListener(v, InsetsListener(v))
                }

                //Dispatch insets
                v.requestApplyInsets()
            }

            // On each of these callbacks the status bar is reset and both bar text colors are read
            // again from the current theme attributes.
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                super.onFragmentCreated(fm, f, savedInstanceState)

                //Reset status bar and apply system bar text colors
                window.resetStatusBar()
                window.setDarkStatusBarTextColor(ContextUtils.resolveBooleanAttribute(this@NavigationActivity, R.attr.statusBarDarkText))
                window.setDarkNavigationBarTextColor(ContextUtils.resolveBooleanAttribute(this@NavigationActivity, R.attr.navBarDarkText))
            }
        }, false)
    }

    /**
     * Applies insets to the root view as top padding and passes them on to its children.
     */
    private class InsetsListener(private val rootView: View) : OnApplyWindowInsetsListener {
        /**
         * The root view gets the top inset as padding, and its direct children receive the insets
         * returned by insets.consumeSystemWindowInsets(), which is also what this listener returns.
         */
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Top inset as top padding
            rootView.updatePadding(top = insets.systemWindowInsetTop)

            val consumedInsets = insets.consumeSystemWindowInsets()
            // Dispatch insets to first-level children
            (rootView as? ViewGroup)?.children?.forEach { ViewCompat.dispatchApplyWindowInsets(it, consumedInsets) }

            return consumedInsets
        }
    }

    /**
     * Empty listener for reselection on bottom nav.
     */
    private object EmptyReselectListener : BottomNavigationView.OnNavigationItemReselectedListener {
        override fun onNavigationItemReselected(item: MenuItem) {
        }
    }
}
