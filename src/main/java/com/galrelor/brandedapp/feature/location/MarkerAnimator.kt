/*
 * Animates a map marker's icon between scale 1 and 1.5. expand and shrink each cancel the running
 * animation and start a new one, so only one animation drives the marker at a time. On each frame
 * the listener rebuilds the icon bitmap at the current scale and sets it on the marker.
 */
package com.galrelor.brandedapp.feature.location

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.animation.BounceInterpolator
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator
import com.google.android.gms.maps.model.Marker
import com.galrelor.brandedapp.feature.common.graphics.toBitmapDescriptorScaled

/**
 * The default empty ValueAnimator lets the first expand or shrink call cancel without a null
 * check.
 */
class MarkerAnimator(
    val marker: Marker,
    private var animator: ValueAnimator = ValueAnimator()
) {

    /**
     * Scales 1.5 down to 1. With the default BounceInterpolator the icon bounces as it reaches 1.
     */
    fun shrink(icon: Drawable, interpolator: Interpolator = bounceInterpolator) {
        animator.cancel()
        animator = createShrinkAnimator(marker, icon, interpolator)
    }

    /**
     * Scales 1 up to 1.5. With the default OvershootInterpolator the scale briefly passes 1.5
     * before it settles.
     */
    fun expand(icon: Drawable, interpolator: Interpolator = overshootInterpolator) {
        animator.cancel()
        animator = createExpandAnimator(marker, icon, interpolator)
    }

    private fun createShrinkAnimator(marker: Marker, icon: Drawable, interpolator: Interpolator): ValueAnimator {
        return createScaleAnimator(marker, icon, 1.5f, 1f, interpolator)
    }

    private fun createExpandAnimator(marker: Marker, icon: Drawable, interpolator: Interpolator): ValueAnimator {
        return createScaleAnimator(marker, icon, 1f, 1.5f, interpolator)
    }

    // Animates the marker icon scale from one factor to another and starts right away
    private fun createScaleAnimator(
        marker: Marker,
        icon: Drawable,
        from: Float,
        to: Float,
        interpolator: Interpolator
    ): ValueAnimator {
        return ValueAnimator.ofFloat(from, to).apply {
            this.interpolator = interpolator
            addUpdateListener(
                MarkerAnimator.ScaleUpdateListener(
                    marker,
                    interpolator,
                    icon
                )
            )
            start()
        }
    }

    private class ScaleUpdateListener(
        private val marker: Marker,
        interpolator: Interpolator,
        private val icon: Drawable
    ) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animator: ValueAnimator) {
            // For a float animator animatedValue holds the interpolated scale, so an overshoot
            // frame can read above 1.5.
            val scaleValue = (animator.animatedValue as Float)
            // A new scaled bitmap is built for every frame.
            marker.setIcon(icon.toBitmapDescriptorScaled(scaleValue))
        }
    }

    companion object {

        /**
         * Tension 4 makes the overshoot stronger than the interpolator's default.
         */
        private val overshootInterpolator: OvershootInterpolator = OvershootInterpolator(4f)
        private val bounceInterpolator: BounceInterpolator = BounceInterpolator()

    }
}
