package com.galrelor.brandedapp.feature.home

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger.LoggerType
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.amplitude.AmplitudeAnalyticsLogger
import com.galrelor.brandedapp.core.analytics.toAnalyticEvent
import com.galrelor.brandedapp.feature.appointments.AppointmentsActivity
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.common.graphics.createScaleMatrix
import com.galrelor.brandedapp.feature.home.state.HomeMenuItem
import com.galrelor.brandedapp.feature.home.state.HomeMenuType
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.location.LocationDetailActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.domain.interactor.result.AuthorizationStatus
import com.galrelor.brandedapp.feature.social.SocialMediaActivity
import com.galrelor.brandedapp.feature.staff.StaffListActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.view.display.deviceWidth
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.view.display.setDarkStatusBarTextColor
import com.galrelor.brandedapp.view.display.setStatusBarColorRes
import kotlinx.android.synthetic.main.activity_home.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the home screen: a header image sized from the screen width, a menu list filled from the
 * view model's home items, a separate booking button, and a sign-out link that shows only when the
 * new identity flow reports an authorized user. Menu taps are logged and then resolved to an
 * intent, which goes through the location chooser whenever more than one location exists.
 */
class HomeActivity : ThemedActivity(), HomeItemListAdapter.OnHomeItemClickListener {
    companion object {
        /**
         * Header height is this ratio times the device width, before the status bar is added. For
         * example, a width of 1080 px gives round(1144.8) = 1145 px.
         */
        private const val IMAGE_TO_DEVICE_WIDTH_RATIO = 1.06
        /**
         * Each gradient's height is this share of the header height without the status bar. For
         * example, round(1145 × 0.44) = 504 px.
         */
        private const val GRADIENT_TO_IMAGE_HEIGHT_RATIO = 0.44
    }

    private val model: LegacyHomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setStatusBarColorRes(R.color.homeStatusBarColor)
        window.setDarkStatusBarTextColor(resources.getBoolean(R.bool.home_status_bar_dark))
        setContentView(R.layout.activity_home)

        adjustHomeImageLayout()

        // The cast assumes the layout gives menuList a LinearLayoutManager, so the divider can
        // follow its orientation.
        val manager = menuList.layoutManager as LinearLayoutManager
        menuList.addItemDecoration(
            DividerItemDecoration(
                this,
                manager.orientation
            ).apply {
                // If the drawable can't be loaded, the decoration keeps its default divider.
                AppCompatResources.getDrawable(this@HomeActivity, R.drawable.item_divider_home)
                    ?.let { setDrawable(it) }
            })

        // In single-location mode there is one location, so its data is stored up front.
        if (model.isSingleLocation()) {
            model.storeSingleLocationData()
        }

        // The observer is registered before loading starts, so the first result is rendered by
        // renderItems.
        model.homeItems.observe(this, MenuItemsObserver())
        model.loadHomeItems()
        version.text = getString(R.string.version, "2.0.2")

        privacy.onDebounceClickDo {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor-site.example/privacy-policy")
                )
            )
        }
        // Assigning paintFlags replaces the view's existing flags with underline alone.
        privacy.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        logout.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        if (model.isNewIdentityEnabled) {
            // Shows or hides the sign-out group each time the status changes. loginStatus() below
            // only requests the value.
            model.loginStatus.observe(this, Observer<AuthorizationStatus> { status ->
                showLogoutOption(status == AuthorizationStatus.AUTHORIZED)
            })
            model.loginStatus()

            // This runs on every onCreate after the status request, so the login screen opens on
            // top of home.
            if (model.shouldPresentLoginScreen) {
                launchLoginScreen()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // With several locations the choice is cleared on return, so the chooser is shown again
        // next time.
        if (!model.isSingleLocation()) {
            model.clearLocationSelection()
        }
        // The status is requested again so the sign-out link matches a login or logout made on
        // another screen.
        if (model.isNewIdentityEnabled) {
            model.loginStatus()
        }
    }


    /**
     * The when is an expression, so it must cover every HomeMenuType. The web-based purchase and
     * booking items build a WebCf2Activity intent from the item's display text and action, then
     * may wrap it in the chooser.
     */
    private fun getActionIntent(item: HomeMenuItem): Intent =
        when (item.type) {
            HomeMenuType.APPOINTMENTS -> AppointmentsActivity.getIntent(this)
            // BUY sets both purchase flags. The two BUY_ variants below set only their own flag,
            // and every other type leaves both null. In single-location mode the flags are dropped
            // because the web intent is returned directly.
            HomeMenuType.BUY -> getChooseLocationIntent(
                WebCf2Activity.createIntentWithPathSegments(
                    this,
                    item.getDisplayText(),
                    item.action
                ),
                buySeries = true, buyGc = true
            )
            HomeMenuType.BUY_GIFT_CERTIFICATES -> getChooseLocationIntent(
                WebCf2Activity.createIntentWithPathSegments(
                    this,
                    item.getDisplayText(),
                    item.action
                ), buyGc = true
            )
            HomeMenuType.BUY_SERIES -> getChooseLocationIntent(
                WebCf2Activity.createIntentWithPathSegments(
                    this,
                    item.getDisplayText(),
                    item.action
                ), buySeries = true
            )
            HomeMenuType.SERVICES -> getChooseLocationIntent(
                WebCf2Activity.createIntentWithPathSegments(
                    this,
                    item.getDisplayText(),
                    item.action
                )
            )
            HomeMenuType.FOLLOW_US -> SocialMediaActivity.getIntent(this)
            HomeMenuType.LOCATIONS -> getChooseLocationIntent(LocationDetailActivity.getIntent(this))
            HomeMenuType.STAFF -> getChooseLocationIntent(StaffListActivity.getIntent(this))
        }

    /**
     * A non-empty server-given name wins. Otherwise the label comes from a string resource chosen
     * by the item's type.
     */
    private fun HomeMenuItem.getDisplayText(): String =
        when{
            name.isNotEmpty() -> name
            else -> when(type) {
            HomeMenuType.APPOINTMENTS -> getString(R.string.menu_item_manage_appointments)
            HomeMenuType.BUY -> getString(R.string.menu_item_buy)
            HomeMenuType.BUY_GIFT_CERTIFICATES -> getString(R.string.menu_item_buy_certificates)
            HomeMenuType.BUY_SERIES -> getString(R.string.menu_item_buy_series)
            HomeMenuType.SERVICES -> getString(R.string.book_an_appointment)
            HomeMenuType.FOLLOW_US -> getString(R.string.menu_item_follow_us)
            // The plural form is used with several locations, the singular in single-location
            // mode.
            HomeMenuType.LOCATIONS -> resources.getQuantityString(
                R.plurals.locations,
                if (!model.isSingleLocation()) 2 else 1
            )
            HomeMenuType.STAFF -> getString(R.string.menu_item_staff)
        }}

    // Routes through the location chooser unless the app is in single-location mode
    private fun getChooseLocationIntent(
        intent: Intent,
        buySeries: Boolean? = null,
        buyGc: Boolean? = null
    ) =
        if (!model.isSingleLocation()) ChooseLocationActivity.createIntent(
            this,
            intent,
            buySeries,
            buyGc
        ) else intent

    /**
     * The event is logged before the activity starts, using the "home" screen name and the item's
     * analytic event.
     */
    override fun onItemClick(item: HomeMenuItem) {
        AnalyticsRegistry.logEvent(LoggerType.PRODUCT_UX, AmplitudeAnalyticsLogger.createEventName("home", item.toAnalyticEvent()))
        startActivity(getActionIntent(item))
    }

    private fun adjustHomeImageLayout() {
        // The base image height is computed once here. The listener adds the current top inset
        // each time insets are applied.
        val deviceWidth = windowManager.defaultDisplay.deviceWidth()
        val imageHeight = Math.round(deviceWidth * IMAGE_TO_DEVICE_WIDTH_RATIO).toInt()

        val drawable = AppCompatResources.getDrawable(this, R.drawable.homepage_bg)
        ViewCompat.setOnApplyWindowInsetsListener(coordinator) { _, insets ->
            val statusBarHeight = insets.systemWindowInsetTop

            // With a 1145 px base and a 63 px status bar, the collapsing area becomes 1208 px
            // tall.
            val actualImageHeight = imageHeight + statusBarHeight

            mainCollapsing.layoutParams.height = actualImageHeight

            // The scale matrix maps the drawable's intrinsic size onto the full width and the
            // inset-adjusted height. If the drawable is missing, the image keeps its current
            // matrix.
            drawable?.let { drawable ->
                home_image.setImageMatrix(
                    createScaleMatrix(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        deviceWidth,
                        actualImageHeight
                    )
                )
            }

            // The gradient height uses imageHeight without the inset, so it does not change with
            // the status bar.
            val gradientHeight = Math.round(imageHeight * GRADIENT_TO_IMAGE_HEIGHT_RATIO).toInt()


            top_gradient.layoutParams.height = gradientHeight
            top_gradient.background = HomepageGradientFactory.create(
                ContextCompat.getColor(this, R.color.homeOverlayTopGradient),
                startFromTop = true
            )

            bottom_gradient.layoutParams.height = gradientHeight
            bottom_gradient.background = HomepageGradientFactory.create(
                ContextCompat.getColor(this, R.color.homeOverlayBottomGradient),
                startFromTop = false
            )

            // The insets are returned unchanged rather than consumed.
            insets
        }
    }



    private fun showLogoutDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.sign_out_dialog_message)
            .setPositiveButton(R.string.sign_out) { dialog, _ ->
                model.logout()
                dialog.dismiss()
                launchLoginScreen()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }

    private fun launchLoginScreen() {
        startActivity(
            AuthenticationActivity.createLoginIntent(
                this,
                true,
                false
            )
        )
    }

    private fun showLogoutOption(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            signOutGroup.isVisible = true
            // The click handler is set again on every AUTHORIZED emission.
            logout.onDebounceClickDo {
                showLogoutDialog()

            }
        } else {
            signOutGroup.isVisible = false
        }
    }


    /**
     * Splits each emitted list in two: SERVICES items drive the booking button, and all other
     * items fill the menu adapter. A null list leaves both untouched.
     */
    private inner class MenuItemsObserver : Observer<List<HomeMenuItem>?> {
        override fun onChanged(list: List<HomeMenuItem>?) {
            renderItems(list)
        }

        private fun renderItems(list: List<HomeMenuItem>?) {
            // Labels are resolved before the adapter is built, so each rebuilt item carries its
            // display text as its name. A new adapter replaces the old one on every emission.
            list
                ?.filter { it.type != HomeMenuType.SERVICES }
                ?.map { HomeMenuItem(it.type, it.getDisplayText(), it.action) }
                ?.let { HomeItemListAdapter(it, this@HomeActivity) }
                ?.let { menuList.adapter = it }

            // Only the first SERVICES item is used. It keeps its original name, so getDisplayText
            // resolves its label again when it is tapped. If no SERVICES item exists, book_action
            // gets no new handler here.
            list
                ?.firstOrNull { it.type == HomeMenuType.SERVICES }
                ?.let { item ->
                    book_action.onDebounceClickDo { onItemClick(item) }
                }
        }
    }

}
