/*
 * Tests the social-media screen. openSocial takes the app through its start, optionally stores a
 * chosen location, starts the activity and waits for its first load to finish. Checks read the
 * names in the social list, the intent a tap starts, or the error message. Refreshes call
 * SocialMediaFragment.onRefresh directly, after either editing the server's store or removing the
 * active network.
 */
package com.galrelor.brandedapp.feature.social

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.AppDriver
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class SocialMediaFragmentTest : AppTest() {

    /** Opens the social screen after the app's start, with [accountName] chosen if given, and lets it load. */
    private fun openSocial(locationId: Long = 0L, accountName: String? = null): Activity {
        driver.follow(driver.launch())
        // The account name is stored as the display name too. When accountName is null, nothing is
        // stored and the brand's accounts are shown.
        accountName?.let { GlobalContext.get().get<LocationSelectionStorage>().store(locationId, it, it) }
        val social = driver.start(SocialMediaActivity.getIntent(driver.context))
        // The spinner stopping marks the end of the load, whether it succeeded or failed.
        driver.waitUntil { !social.findViewById<SwipeRefreshLayout>(ViewIds.refresh).isRefreshing }
        return social
    }

    private fun names(social: Activity) = AppDriver.visibleTexts(social.findViewById(ViewIds.socialList))

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theBrandsAccountsShowWithoutAChosenLocationATapOpensOneAndARefreshAsksAgain() {
        val social = openSocial()

        assertEquals(listOf("Instagram", "Twitter"), names(social))
        // Child 1 is the Twitter row, following the order checked just above.
        driver.tap(social.findViewById<RecyclerView>(ViewIds.socialList).getChildAt(1))
        val opened = shadowOf(social).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://twitter.example/bellusstudio", opened.dataString)

        // a refresh asks the server again rather than the cache
        (driver.server.store["groupSocialMediaAccounts"] as MutableList<Any?>).removeAt(1)
        val fragment = (social as SocialMediaActivity).supportFragmentManager.findFragmentById(ViewIds.socialMediaHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as SocialMediaFragment
        fragment.onRefresh()
        // The list shrinking to just Instagram shows that the new server answer was used.
        driver.waitUntil { names(social) == listOf("Instagram") }
    }

    @Test
    fun aRefreshWithoutNetworkKeepsTheLinksAndStopsTheSpinner() {
        val social = openSocial()
        val connectivity = driver.context.getSystemService(ConnectivityManager::class.java)
        // A null active network leaves the device with no connection for the refresh.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val fragment = (social as SocialMediaActivity).supportFragmentManager.findFragmentById(ViewIds.socialMediaHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as SocialMediaFragment
        val refresh = social.findViewById<SwipeRefreshLayout>(ViewIds.refresh)

        // as a swipe does: the spinner shows, then the fragment is told to refresh
        refresh.isRefreshing = true
        fragment.onRefresh()
        // The spinner must stop even though the refresh cannot reach the server.
        driver.waitUntil { !refresh.isRefreshing }
        // The links from the first load stay on screen.
        assertEquals(listOf("Instagram", "Twitter"), names(social))
    }

    @Test
    fun theChosenLocationsAccountsShow() {
        assertEquals(listOf("Facebook"), names(openSocial(102L, "bellusriverside")))
    }

    @Test
    fun anUnknownLocationShowsTheError() {
        // An id and account the server does not know make the load fail.
        val social = openSocial(999L, "nosuchlocation")

        assertEquals(driver.context.getString(R.string.generic_network_error),
            social.findViewById<TextView>(ViewIds.primary_message).text.toString())
    }
}
