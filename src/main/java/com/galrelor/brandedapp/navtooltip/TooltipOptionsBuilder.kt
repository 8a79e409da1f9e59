/*
 * Gathers tooltip settings through mutable properties and a popupMargins block, then turns them
 * into one TooltipOptions in build(). Set everything before calling build(), which reads the
 * current values and resolves them. Content gravity comes from the anchor side plus the requested
 * LayoutSize. Each animation lambda is chosen from three sources in order: an explicit lambda, the
 * animated defaults in the companion, or no-op lambdas. The arrow is either a supplied view or one
 * inflated from a layout id against rootLayout.
 */
package com.galrelor.brandedapp.navtooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.galrelor.android.tooltip.cutout.CutoutFrameLayout
import app.tooltip.ktx.TooltipAnchorGravity
import com.galrelor.android.tooltip.popup.TooltipOptions
import app.tooltip.popup.TooltipWindowPadding

/**
 * rootLayout supplies the context and parent for arrow inflation, and the resources used by
 * popupMargins; anchorTo picks the side for content gravity.
 */
class TooltipOptionsBuilder(
    private val rootLayout: ViewGroup,
    private val anchorTo : TooltipAnchorGravity
) {
    var popupMargin : Int = 0
    /**
     * When non-null, this and animateOut take precedence over both fallbacks in buildAnimateIn and
     * buildAnimateOut.
     */
    private var animateIn: ((parent: ViewGroup, tooltip: View) -> Animator?)? = null
    private var animateOut: ((parent: ViewGroup, tooltip: View) -> Animator?)? = null
    /**
     * If true, build() uses the animated defaults; if false, it uses lambdas that return null.
     */
    var withDefaultAnimations: Boolean = false
    var arrowLayoutId : Int? = null
    var arrowView: View? = null
    var arrowGravity: TooltipAnchorGravity? = null
    var cutoutFactory: CutoutFrameLayout.Factory? = null

    private var windowPadding: TooltipWindowPadding = TooltipWindowPadding()

    var height: LayoutSize = LayoutSize.WRAP_CONTENT
    var width: LayoutSize = LayoutSize.WRAP_CONTENT
    var xOffset : Int = 0

    /**
     * Resolution example: animateIn null and withDefaultAnimations true gives defaultAnimateIn;
     * with the flag false it gives defaultAnimateInFunction.
     */
    private fun buildAnimateIn(): ((parent: ViewGroup, tooltip: View) -> Animator?) =
        animateIn ?: if (withDefaultAnimations) defaultAnimateIn else defaultAnimateInFunction


    private fun buildAnimateOut(): ((parent: ViewGroup, tooltip: View) -> Animator?) =
        animateOut ?: if (withDefaultAnimations) defaultAnimateOut else defaultAnimateOutFunction


    /**
     * Yields null when arrowGravity is unset; otherwise it maps the side to the
     * android.view.Gravity constant for TooltipOptions.
     */
    private fun buildArrowGravity() : Int? {
        return arrowGravity?.let { arrowGrv ->
            when (arrowGrv) {
                TooltipAnchorGravity.TOP -> Gravity.TOP
                TooltipAnchorGravity.BOTTOM -> Gravity.BOTTOM
                TooltipAnchorGravity.START -> Gravity.START
                TooltipAnchorGravity.END -> Gravity.END
            }
        }
    }

    /**
     * A supplied arrowView wins over arrowLayoutId. Inflation passes attachToRoot false, so
     * rootLayout only supplies layout params, and each build() call inflates a new view.
     */
    private fun buildArrowView(): View? {
        return arrowView ?: arrowLayoutId?.let {id ->
            LayoutInflater
                .from(rootLayout.context)
                .inflate(id, rootLayout, false)
        }
    }

    /**
     * Example: anchorTo BOTTOM, height MATCH_PARENT and width WRAP_CONTENT give BOTTOM or
     * FILL_VERTICAL. Because FILL_VERTICAL is TOP or BOTTOM, the result has the same bits as
     * FILL_VERTICAL alone.
     */
    private fun buildContentGravity(): Int {
        val gravity = when (anchorTo) {
            TooltipAnchorGravity.TOP -> Gravity.TOP
            TooltipAnchorGravity.BOTTOM -> Gravity.BOTTOM
            TooltipAnchorGravity.START -> Gravity.START
            TooltipAnchorGravity.END -> Gravity.END
        }

        // A zero leaves the anchor gravity unchanged for non-match sizes.
        val verticalGravity = if (height == LayoutSize.MATCH_PARENT) Gravity.FILL_VERTICAL else 0
        val horizontalGravity = if (width == LayoutSize.MATCH_PARENT) Gravity.FILL_HORIZONTAL else 0

        return gravity or verticalGravity or horizontalGravity
    }

    companion object {
        /**
         * Returning null means no animator, so the tooltip appears and disappears without
         * animation.
         */
        private val defaultAnimateInFunction : ((ViewGroup, View) -> Animator?) = { _, _ -> null }
        private val defaultAnimateOutFunction : ((ViewGroup, View) -> Animator?) = { _, _ -> null }

        /**
         * Lazy creates a single shared lambda on first use; durations and the offset are still
         * read from the tooltip's resources on each call.
         */
        private val defaultAnimateIn by lazy {
            { _ : ViewGroup, tooltip: View ->
                val durationLong = tooltip.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
                val durationMedium = tooltip.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                val durationShort = tooltip.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

                // The tooltip is set invisible and offset first, so translateY below captures this
                // offset as its start value.
                tooltip.alpha = 0f

                val defaultVerticalTranslation = tooltip
                    .resources
                    .getDimension(com.galrelor.branded.bellusstudio.R.dimen.tooltip_default_animation_y_translation)

                tooltip.translationY = defaultVerticalTranslation
                val animatorSet = AnimatorSet()

                // A hardware layer is used while alpha and translation animate; nothing here
                // restores the previous layer type.
                if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                    tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                val pureAlpha = ObjectAnimator.ofFloat(tooltip, View.ALPHA, 0f, 1f).apply {
                    interpolator = FastOutSlowInInterpolator()
                    duration = durationMedium
                }

                // The slide runs from the offset back to 0, starting durationShort after the fade,
                // so the tooltip appears before it moves.
                val translateY = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y, tooltip.translationY, 0f).apply {
                    interpolator = AnticipateOvershootInterpolator()
                    duration = durationMedium
                    // delay a bit
                    startDelay = durationShort
                }

                animatorSet.playTogether(pureAlpha, translateY)
                // The whole set waits durationLong before either child starts.
                animatorSet.startDelay = durationLong

                animatorSet
            }
        }

        private val defaultAnimateOut by lazy {
            { _ : ViewGroup, tooltip: View ->
                val durationMedium = tooltip.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                val defaultVerticalTranslation = tooltip
                    .resources
                    .getDimension(com.galrelor.branded.bellusstudio.R.dimen.tooltip_default_animation_y_translation)


                val animatorSet = AnimatorSet()

                if (tooltip.layerType != View.LAYER_TYPE_HARDWARE) {
                    tooltip.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }

                // These values reverse the entrance: fade from 1 to 0 and slide from 0 out to the
                // offset.
                val pureAlpha = ObjectAnimator.ofFloat(tooltip, View.ALPHA, 1f, 0f).apply {
                    interpolator = FastOutSlowInInterpolator()
                }

                val translateY = ObjectAnimator.ofFloat(tooltip, View.TRANSLATION_Y, 0f, defaultVerticalTranslation).apply {
                    interpolator = AnticipateInterpolator()
                }

                animatorSet.playTogether(pureAlpha, translateY)
                // The duration set on the AnimatorSet overrides its children's durations, so both
                // finish together.
                animatorSet.duration = durationMedium

                animatorSet
            }
        }
    }

    /**
     * Each call builds new padding and replaces windowPadding, discarding the values from any
     * earlier call.
     */
    fun popupMargins(block: TooltipMarginsBuilder.() -> Unit) {
        val tooltipWindowPaddingBuilder = TooltipMarginsBuilder(rootLayout.resources)
        tooltipWindowPaddingBuilder.block()

        windowPadding = tooltipWindowPaddingBuilder.build()
    }

    fun build(): TooltipOptions {
        return TooltipOptions(
            buildContentGravity(),
            xOffset,
            popupMargin,
            buildAnimateIn(),
            buildAnimateOut(),
            buildArrowView(),
            buildArrowGravity(),
            cutoutFactory,
            windowPadding
        )
    }
}
