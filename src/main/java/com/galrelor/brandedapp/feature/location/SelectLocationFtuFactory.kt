/*
 * Builds the first-time prompt that asks the user to choose a business location. createFtu
 * inflates the prompt layout and logs a view event. It then wires the positive button to log a tap
 * event and pass a ChooseLocationActivity intent to the caller's listener. The object holds no
 * state, so each call returns a new, separately wired view.
 */
package com.galrelor.brandedapp.feature.location

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.amplitude.AmplitudeAnalyticsLogger
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger.LoggerType
import com.galrelor.brandedapp.view.display.onDebounceClickDo

object SelectLocationFtuFactory {

    fun createFtu(inflater: LayoutInflater, rootView: ViewGroup, onFtuLocationListener: OnChooseLocationListener): View =
            bindView(createView(inflater, rootView), onFtuLocationListener)

    /**
     * Inflated with attachToRoot false, so the caller must add the returned view to rootView
     * itself.
     */
    private fun createView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_select_location_ftu, container, false)

    private fun bindView(view: View, onFtuLocationListener: OnChooseLocationListener): View =
        view.also {
            // This view event is logged on every createFtu call, when the view is built, not when
            // it later appears on screen.
            AnalyticsRegistry.logEvent(
                    LoggerType.PRODUCT_UX,
                    AmplitudeAnalyticsLogger.createEventName(
                            "select business location prompt",
                            "view"
                    )
            )
            val positiveButton = it.findViewById<Button>(ViewIds.button_positive)
            positiveButton.onDebounceClickDo {
                AnalyticsRegistry.logEvent(
                        LoggerType.PRODUCT_UX,
                        AmplitudeAnalyticsLogger.createEventName(
                                "select business location prompt",
                                "tap choose location"
                        )
                )
                // The listener gets the intent and the factory never starts the activity, so the
                // caller decides how to launch it; the context comes from the inflated view.
                onFtuLocationListener.handleIntent(ChooseLocationActivity.createIntent(it.context))
            }
        }
}
