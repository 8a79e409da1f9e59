/*
 * Sets up a NavHostFragment with the app's main navigation graph, but starts it at the location
 * detail graph instead of the graph's own start destination.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the location detail graph of the main navigation, started at the selected location's
 * details.
 */
class LocationDetailActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_detail)

        // The layout must hold a NavHostFragment under this id for the cast to succeed.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.locationDetailHostFragment) as NavHostFragment).navController
        // The main graph is read from res/xml and started at its location detail graph, so the
        // global staff and social media actions of that graph are reachable from here.
        val graph = navController.navInflater.inflate(R.xml.main_navigation)
        // The start destination is changed before the graph is assigned, because assigning the
        // graph navigates to its start destination at that moment.
        graph.startDestination = R.id.location_detail_nav
        navController.graph = graph
    }

    companion object {
        /**
         * The intent carries no extras.
         */
        fun getIntent(context: Context): Intent = Intent(context, LocationDetailActivity::class.java)
    }
}
