/*
 * Shows a full-screen, non-cancelable explanation of why location is needed. The user leaves it
 * through the positive button, which logs an acknowledgement analytics event tagged with the
 * location prompt type and then dismisses the dialog.
 */
package com.galrelor.brandedapp.feature.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.analytics.AnalyticsLogger.LoggerType
import com.galrelor.brandedapp.core.analytics.AnalyticsRegistry
import com.galrelor.brandedapp.core.analytics.amplitude.AmplitudeAnalyticsLogger
import com.galrelor.brandedapp.ui.fragment.FullScreenDialogFragment
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import kotlinx.android.synthetic.main.fragment_location_rationale.*

class LocationRationaleDialogFragment : FullScreenDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_location_rationale, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so the user exits through the button path
        // that logs the event.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic reference resolves against the layout inflated in onCreateView, so it is
        // only valid from this point on.
        val positiveButton: Button = button_positive
        positiveButton.onDebounceClickDo {
            // Logged before dismiss() while the fragment is still attached; the event name is
            // built from the "buffer prompt" and "acknowledged" parts.
            AnalyticsRegistry.logEvent(
                LoggerType.PRODUCT_UX,
                AmplitudeAnalyticsLogger.createEventName("buffer prompt", "acknowledged"),
                mapOf(
                    "prompt type" to "location"
                )
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
