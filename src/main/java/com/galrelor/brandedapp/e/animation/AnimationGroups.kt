/*
 * Starts several lists of views together in one animator set. Every view in the list at position i
 * gets the animation's i-th delay, so the groups begin in a staggered order.
 */
package com.galrelor.brandedapp.e.animation

import android.animation.AnimatorSet
import android.view.View

fun AnimatorSet.setupGroupAnimation(
    groupDelayAnimation: GroupDelayAnimation,
    vararg views: List<View>
) {
    // For example, six view lists against five delays throws here, before any animator is
    // inflated.
    if (groupDelayAnimation.groupDelays.size < views.size) throw IllegalArgumentException("Animation only allows for ${groupDelayAnimation.groupDelays.size} group(s) but there are ${views.size} groups(s).")

    playTogether(views.mapIndexed { index, viewGroup ->
        viewGroup.map { view ->
            view.addGroupDelayAnimation(groupDelayAnimation, index)
        }
    }.flatten())
}
