/*
 * Screen for choosing a location, made of tab pages in a ViewPager with a loading spinner over it
 * until setup ends. Callers build the launch Intent with createIntent, and onCreate reads the same
 * extras back through readFlags and getNextActionIntent and hands them to LocationPagerAdapter.
 * The view model's focusViewed value decides whether the second tab is selected at start. The
 * spinner shows first, and the pager is only built and shown once focusViewed emits.
 */
package com.galrelor.brandedapp.feature.location

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.navtooltip.withNavIcon
import com.galrelor.brandedapp.navtooltip.withTitle
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChooseLocationActivity : ThemedActivity() {

    /**
     * Toggles the spinner and the pager so exactly one of the two is visible.
     */
    fun showLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(ViewIds.loading)
            .also { it.visibility = if (isLoading) View.VISIBLE else View.GONE }
        findViewById<ViewGroup>(ViewIds.pager)
            .also { it.visibility = if (isLoading) View.GONE else View.VISIBLE }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_location)
        val toolbar = findViewById<Toolbar>(ViewIds.app_toolbar)
        toolbar.withTitle(R.string.choose_location_title)
        toolbar.withNavIcon(R.drawable.ic_close)
        setSupportActionBar(toolbar)

        // Destructuring follows readFlags' order, so buySeries is element 0. readFlags throws when
        // the Intent has no extras at all.
        val (buySeries, buyGiftCertificates) = readFlags(intent.extras)
        // Runs on every emission of focusViewed, so each one sets a fresh adapter and links the
        // tabs again.
        model.focusViewed.observe(this) { focusViewed ->
            findViewById<ViewPager>(ViewIds.pager)
                .also {
                    // The pager adapter gets the flags in the order buyGiftCertificates then
                    // buySeries, the reverse of readFlags.
                    it.adapter = LocationPagerAdapter(
                        supportFragmentManager,
                        this,
                        getNextActionIntent(intent.extras),
                        buyGiftCertificates,
                        buySeries
                    )
                }
            findViewById<TabLayout>(ViewIds.tabLayout)
                .also { it.setupWithViewPager(findViewById(ViewIds.pager)) }
            // Switch to the second tab once the focus has already been viewed
            if (focusViewed) {
                // The safe call skips selection when there are fewer than two tabs.
                findViewById<TabLayout>(ViewIds.tabLayout)
                    .getTabAt(1)
                    ?.select()
            }
            showLoading(false)
        }
        // Asks the model to resolve focusViewed, and its result reaches the observer registered
        // above.
        model.shouldFocusViewed()

        // Spinner stays visible until the observer calls showLoading(false).
        showLoading(true)
    }

    val model by viewModel<LocationFocusViewModel>()

    /**
     * The toolbar's up icon acts as back and consumes the event; any other item returns false
     * without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> true.also {
                super.onBackPressed()
            }
            else -> false
        }
    }

    companion object {

        /**
         * The next-action extra is always written, even when null, so an Intent built here always
         * carries an extras Bundle and readFlags will not throw.
         */
        fun createIntent(
            context: Context,
            nextActionIntent: Intent? = null,
            buySeries: Boolean? = null,
            buyGiftCertificates: Boolean? = null
        ) = Intent(
            context,
            ChooseLocationActivity::class.java
        ).also { intent ->
            intent.putExtra(EXTRA_NEXT_ACTION_INTENT, nextActionIntent)
            // A null flag writes no extra, so readFlags later returns null for it instead of
            // false.
            buySeries?.let { intent.putExtra(EXTRA_BUY_SERIES, it) }
            buyGiftCertificates?.let { intent.putExtra(EXTRA_EXTRA_BUY_GC, it) }
        }

        private const val EXTRA_BUY_SERIES = "ChooseLocationActivity.EXTRA_BUY_SERIES"
        private const val EXTRA_EXTRA_BUY_GC = "ChooseLocationActivity.EXTRA_EXTRA_BUY_GC"
        private const val EXTRA_NEXT_ACTION_INTENT =
            "ChooseLocationActivity.EXTRA_NEXT_ACTION_INTENT"

        /**
         * Returns null when the extras are missing or the extra was stored as null.
         */
        fun getNextActionIntent(extras: Bundle?) =
            extras?.getParcelable<Intent>(EXTRA_NEXT_ACTION_INTENT)

        // Returns [buySeries, buyGiftCertificates]; an entry is null when its extra is absent
        fun readFlags(extras: Bundle?): Array<Boolean?> =
            if (extras == null) throw IllegalArgumentException("Missing ChooseLocationActivity.EXTRA_BUY_SERIES or ChooseLocationActivity.EXTRA_EXTRA_BUY_GC in Intent!")
            else arrayOf(
                if (extras.containsKey(EXTRA_BUY_SERIES)) extras.getBoolean(EXTRA_BUY_SERIES) else null,
                if (extras.containsKey(EXTRA_EXTRA_BUY_GC)) extras.getBoolean(
                    EXTRA_EXTRA_BUY_GC
                ) else null
            )
    }
}
