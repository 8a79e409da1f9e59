/*
 * Inflates a layout holding a NavHostFragment and gives its controller a graph built in onCreate.
 * The graph has a single fragment destination, which is also the start destination. The start id
 * passed to createGraph must equal that destination's id, or the controller has no start to show.
 */
package com.galrelor.brandedapp.feature.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the social media graph, whose start destination is [SocialMediaFragment].
 */
class SocialMediaActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media)

        // The cast fails at runtime if the view under socialMediaHostFragment is not a
        // NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.socialMediaHostFragment) as NavHostFragment
        // The graph is built in code: the build's aapt reads no res/navigation folder.
        navHostFragment.navController.graph =
            navHostFragment.navController.createGraph(R.id.social_media_nav, R.id.socialMediaFragment) {
                // The graph's only destination; its id is the start id given to createGraph just
                // above.
                fragment<SocialMediaFragment>(R.id.socialMediaFragment)
            }
    }

    companion object {
        /**
         * The intent carries no extras; the screen always opens at the social media list.
         */
        fun getIntent(context: Context): Intent = Intent(context, SocialMediaActivity::class.java)
    }
}
