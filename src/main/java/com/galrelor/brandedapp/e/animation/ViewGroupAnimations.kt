/*
 * Inflates a new animator from the resource for one view and delays its start by that group's
 * entry.
 */
package com.galrelor.brandedapp.e.animation

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.View

fun View.addGroupDelayAnimation(
    animation: GroupDelayAnimation,
    groupIndex: Int
): Animator {
    val indexRange = animation.groupDelays.indices
    // With five delays, indices 0 to 4 are valid and index 5 throws.
    if (groupIndex !in indexRange) throw IllegalArgumentException("groupIndex: $groupIndex is out of range of groupDelays: ${animation.groupDelays.size}")
    // Each call inflates its own animator, so views never share one animator instance.
    return AnimatorInflater.loadAnimator(context, animation.animatorResId).apply {
        setTarget(this@addGroupDelayAnimation)
        startDelay = animation.groupDelays[groupIndex]
    }
}
