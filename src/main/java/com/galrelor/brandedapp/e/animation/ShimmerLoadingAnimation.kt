/*
 * Shimmer animation for up to five groups, each starting 250 ms after the one before.
 */
package com.galrelor.brandedapp.e.animation

import com.galrelor.branded.bellusstudio.R

object ShimmerLoadingAnimation : GroupDelayAnimation(
    animatorResId = R.animator.shimmer_loading,
    groupDelays = longArrayOf(
        0L,
        250L,
        500L,
        750L,
        1000L
    )
)
