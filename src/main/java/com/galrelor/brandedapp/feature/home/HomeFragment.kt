/*
 * Drives the home screen, which switches between a welcome view with an optional spinner, a
 * signed-out prompt, and a child fragment for either a suggested or an upcoming appointment.
 * onStart shows the welcome view with the spinner and asks the view model for the home state. The
 * observer registered in onViewCreated turns each Result into one of these screens through
 * handleHomeState. Each screen change first calls hideAllViews, so only one state is visible at a
 * time. onApplyWindowInsets sizes the header from the device width and the top inset, and a
 * one-shot layout listener then gives the remaining height to the bottom sheet.
 */
package com.galrelor.brandedapp.feature.home

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.appointments.BookAgainFragment
import com.galrelor.brandedapp.feature.appointments.NextAppointmentFragment
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentGroup
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentView
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentGroup
import com.galrelor.brandedapp.feature.appointments.policy.switchmap.toAppointmentPresentation
import com.galrelor.brandedapp.feature.common.graphics.createScaleMatrix
import com.galrelor.brandedapp.feature.home.state.HomeState
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.ui.fragment.BaseViewFragment
import com.galrelor.brandedapp.e.context.resolveBooleanAttribute
import com.galrelor.brandedapp.e.context.resolveColorAttribute
import com.galrelor.brandedapp.view.display.deviceWidth
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import com.galrelor.brandedapp.view.display.setDarkStatusBarTextColor
import com.galrelor.brandedapp.view.display.setStatusBarColorInt
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.home_signed_out_content.*
import kotlinx.android.synthetic.main.home_signed_out_content.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class HomeFragment : BaseViewFragment() {

    /**
     * Created through Koin's viewModel delegate on first access, so the instance is held by the
     * fragment's ViewModelStore rather than by this view.
     */
    val model: HomeViewModel by viewModel()

    /**
     * Read from the view each time, because scrollableArea only exists once the view is inflated
     * and is new with each view. It must not be read before onCreateView.
     */
    val bottomSheetBehavior
        get() = BottomSheetBehavior.from(scrollableArea)

    /**
     * Status bar colour and text contrast come from theme attributes; both calls are skipped when
     * there is no activity or window.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            it.window?.let { window ->
                window.setStatusBarColorInt(
                    it.resolveColorAttribute(R.attr.homeStatusBarColor)
                )
                window.setDarkStatusBarTextColor(
                    it.resolveBooleanAttribute(R.attr.homeStatusBarDarkText)
                )
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Resets to the welcome view with the spinner before each load, so the state from an
        // earlier start is not left on screen while the new one arrives.
        showEmptyLoggedInState(true)
        // The observer registered in onViewCreated handles whatever homeState emits.
        model.homeState()
    }

    /**
     * Views are read through the synthetic view cache, which is cleared with the view; this
     * fragment keeps no other view references of its own.
     */
    override fun releaseViews() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the observer is tied to viewLifecycleOwner, it stops when this view is destroyed
        // and a recreated view registers its own.
        model.homeState.observe(
            viewLifecycleOwner,
            Observer {
                when (it) {
                    is Result.Success -> {
                        handleHomeState(it.value)
                    }
                    is Result.Error -> {
                        // An error shows the welcome view with the spinner stopped; no error
                        // message is shown.
                        showEmptyLoggedInState(false)
                    }
                }
            }
        )
    }

    private fun handleHomeState(homeState: HomeState) {
        // For an upcoming appointment, the selectStaff value from the location's booking settings
        // is passed into the presentation mapping along with the appointment.
        when (homeState) {
            is HomeState.NoAppointmentAvailable -> showEmptyLoggedInState(false)
            is HomeState.SuggestedAppointmentAvailable -> showSuggestedAppointments(
                homeState.suggestedAppointment.toAppointmentGroup()
            )
            is HomeState.UpcomingAppointmentAvailable -> showNextAppointmentAvailable(
                homeState.nextAppointment.appointmentEntity.toAppointmentPresentation(
                    homeState.nextAppointment.locationBookingSettingsEntity.selectStaff
                )
            )
            is HomeState.LoggedOut -> showSignedOutView()
        }
    }

    /**
     * hideAllViews never touches loadingIcon, so this call is what stops the spinner; the welcome
     * view it shows is hidden again by the next call.
     */
    private fun showSuggestedAppointments(appointment: AppointmentGroup) {
        showEmptyLoggedInState(false)
        showSuggestedAppointmentAvailable(appointment)
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingIcon.show()
        } else {
            loadingIcon.hide()
        }
    }

    /**
     * true is used on start to show the spinner over the welcome view. false is used for no
     * appointments and for errors, showing the welcome view alone.
     */
    private fun showEmptyLoggedInState(isLoading: Boolean) {
        hideAllViews()
        setLoading(isLoading)
        welcomeView.visibility = View.VISIBLE
    }

    private fun hideAllViews() {
        // loggedOutState stays null until showSignedOutView inflates the signed-out layout, so it
        // is checked first.
        if (loggedOutState != null) loggedOutState.visibility = View.GONE
        welcomeView.visibility = View.GONE
        hideSuggestedAppointments()
        hideNextAppointments()
    }

    private fun hideNextAppointments() {
        // The tag must match the one given to replace in showNextAppointmentAvailable, or the
        // fragment is never found and stays on screen.
        childFragmentManager.findFragmentByTag("NextAppointmentFragment")?.let {
            childFragmentManager.beginTransaction().apply { remove(it) }.commit()
        }
    }

    private fun hideSuggestedAppointments() {
        // The tag must match the one given to replace in showSuggestedAppointmentAvailable.
        childFragmentManager.findFragmentByTag("BookAgainFragment")?.let {
            childFragmentManager.beginTransaction().apply { remove(it) }.commit()
        }
    }

    private fun showSuggestedAppointmentAvailable(suggestedAppointment: AppointmentGroup) {
        hideAllViews()
        childFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in scrollableContent, and the tag lets
            // hideSuggestedAppointments find this one later.
            replace(
                R.id.scrollableContent,
                BookAgainFragment.newInstance(suggestedAppointment),
                "BookAgainFragment"
            )
        }.commit()
    }

    private fun showNextAppointmentAvailable(nextAppointmentData: AppointmentView) {
        hideAllViews()
        childFragmentManager.beginTransaction().apply {
            // The tag lets hideNextAppointments find and remove this fragment.
            replace(
                R.id.scrollableContent,
                NextAppointmentFragment.newInstance(nextAppointmentData),
                "NextAppointmentFragment"
            )
        }.commit()
    }

    private fun showCreateAccount(context: Context) {
        startActivity(AuthenticationActivity.createAccountIntent(context, true, false))
    }

    private fun showLogin(context: Context) {
        startActivity(AuthenticationActivity.createLoginIntent(context, true, false))
    }

    private fun showSignedOutView() {
        hideAllViews()
        // The signed-out layout is inflated into scrollableContent only once, which also keeps the
        // click listeners from being attached twice. Later calls only make it visible again.
        if (loggedOutState == null) {
            LayoutInflater.from(requireContext()).inflate(
                R.layout.home_signed_out_content, scrollableContent, true
            )

            // OR-ing in the underline flag keeps the paint flags the text view already has.
            scrollableContent.createAccount.paintFlags =
                scrollableContent.createAccount.paintFlags or Paint.UNDERLINE_TEXT_FLAG

            scrollableContent.signIn.onDebounceClickDo {
                showLogin(it.context)
            }

            scrollableContent.createAccount.onDebounceClickDo {
                showCreateAccount(it.context)
            }
        } else {
            loggedOutState.visibility = View.VISIBLE
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity?.let { activity ->
            val deviceWidth = activity.windowManager.defaultDisplay.deviceWidth()
            // The header keeps a fixed ratio to the screen width. For example, a width of 1080
            // gives 1144.8, which rounds to 1145.
            val appBarHeight = (deviceWidth * 1.06).roundToInt()
            val paddingTop = insets.systemWindowInsetTop

            // Setting a listener replaces the container's own inset handling. Returning the insets
            // unchanged means the container applies no inset padding itself, while the logo margin
            // below accounts for the status bar.
            ViewCompat.setOnApplyWindowInsetsListener(homeImageContainer) { _, containerInsets ->
                containerInsets
            }

            (homeLogo.layoutParams as? ViewGroup.MarginLayoutParams)
                ?.apply {
                    // Moves the logo below the status bar by the top inset.
                    topMargin = paddingTop
                }

            // This is the full header height. With a top inset of 63 and an appBarHeight of 1145,
            // it comes to 1208.
            val maxHeight = paddingTop + appBarHeight
            val frameLayoutParams = homeImageContainer.layoutParams
            frameLayoutParams.height = maxHeight

            // The sheet height can only be worked out after homeLayout has been measured, so it is
            // deferred to the next layout pass.
            homeLayout.addOnLayoutChangeListener(
                LayoutHeightListener(
                    maxHeight,
                    this@HomeFragment,
                    insets
                )
            )

            homeImage.apply {
                // The image matrix maps the drawable's intrinsic size onto the header box of
                // deviceWidth by maxHeight.
                imageMatrix = createScaleMatrix(
                    drawable.intrinsicWidth, drawable.intrinsicHeight,
                    deviceWidth, maxHeight
                )
            }

            // Each gradient is 44% of appBarHeight; 1145 gives 503.8, which rounds to 504.
            val gradientSize = (appBarHeight * .44).roundToInt()

            topGradient.layoutParams.height = gradientSize
            topGradient.background = HomepageGradientFactory.create(
                ContextCompat.getColor(
                    topGradient.context,
                    R.color.homeOverlayTopGradient
                ),
                startFromTop = true
            )
            bottomGradient.layoutParams.height = gradientSize
            bottomGradient.background =
                HomepageGradientFactory.create(
                    ContextCompat.getColor(
                        bottomGradient.context,
                        R.color.homeOverlayBottomGradient
                    ),
                    startFromTop = false
                )
        }

        // The insets are returned unconsumed.
        return insets
    }

    // Once laid out, lets the scrollable sheet fill the space below the header image.
    class LayoutHeightListener(
        private val height: Int,
        private val fragment: HomeFragment,
        insets: WindowInsetsCompat

    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            p1: Int,
            p2: Int,
            p3: Int,
            p4: Int,
            p5: Int,
            p6: Int,
            p7: Int,
            p8: Int
        ) {
            // Removing the listener first matters, because setting the minimum height and peek
            // height below triggers another layout pass that would otherwise call this method
            // again.
            view.removeOnLayoutChangeListener(this)
            val homeLayout = fragment.homeLayout
            // This is the space left under the header. With a homeLayout height of 2280 and a
            // header height of 1208, it is 1072.
            val scrollAreaMinimumHeight = homeLayout.height - height

            fragment.scrollableArea.minimumHeight = scrollAreaMinimumHeight
            // The peek height is set without animation, so the collapsed sheet exactly fills the
            // space below the header.
            fragment.bottomSheetBehavior.setPeekHeight(scrollAreaMinimumHeight, false)

        }
    }

    companion object
}
