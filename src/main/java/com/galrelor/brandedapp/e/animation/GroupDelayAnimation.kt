/*
 * Pairs an animator resource with per-group start delays, indexed by group position.
 */
package com.galrelor.brandedapp.e.animation

import androidx.annotation.AnimatorRes

open class GroupDelayAnimation(
    @AnimatorRes
    val animatorResId: Int,
    val groupDelays: LongArray
)
