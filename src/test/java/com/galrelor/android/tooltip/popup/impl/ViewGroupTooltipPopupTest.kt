/*
 * Checks under Robolectric that ViewGroupTooltipPopup puts a tooltip into a layer it adds over the
 * root, and removes that layer on dismiss. The root and anchor are laid out by hand at known
 * sizes, so the expected margins can be worked out.
 */
package com.galrelor.android.tooltip.popup.impl

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galrelor.android.tooltip.popup.TooltipOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewGroupTooltipPopupTest {

    @Test
    fun showsTheTooltipBelowTheAnchorAndDismissRemovesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity)
        val anchor = View(activity)
        root.addView(anchor, FrameLayout.LayoutParams(100, 40).apply { leftMargin = 200; topMargin = 300 })
        activity.setContentView(root, ViewGroup.LayoutParams(1000, 2000))
        // Measuring and laying out by hand gives the anchor its real position, left 200 and top
        // 300, before the popup reads it.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1000, 2000)
        val tooltip = TextView(activity)
        // The centring uses this 60 by 20 size: half its width, 30, comes off the anchor's centre.
        tooltip.measure(
            View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY)
        )

        val popup = ViewGroupTooltipPopup(root)
        popup.show(tooltip, anchor, TooltipOptions(Gravity.BOTTOM, popupMargin = 5))

        // The root holds the anchor plus one layer, and the tooltip sits in that layer rather than
        // directly in the root.
        assertEquals(2, root.childCount)
        val layer = root.getChildAt(1) as ViewGroup
        assertSame(layer, tooltip.parent)
        val params = tooltip.layoutParams as FrameLayout.LayoutParams
        // centred under the anchor: 200 + 50 - 30, and 5 px below its bottom edge at 340
        assertEquals(220, params.leftMargin)
        assertEquals(345, params.topMargin)

        popup.dismiss()
        assertEquals(1, root.childCount)
    }
}
