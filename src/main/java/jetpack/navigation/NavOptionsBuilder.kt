/*
 * Collects navigation options and builds NavOptions. The anim block sets the transition
 * animations, and build always applies the single-top and pop-up-to fields.
 */
package jetpack.navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptions

class NavOptionsBuilder {

    private var launchSingleTop = false

    private var popUpToId = -1

    private var popUpToInclusive = false

    private val builder = NavOptions.Builder()

    /**
     * Each call overwrites all four animations, including any that the block left at AnimBuilder's
     * defaults.
     */
    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        val anim = AnimBuilder().also { it.animBuilder() }
        builder.setEnterAnim(anim.enter)
        builder.setExitAnim(anim.exit)
        builder.setPopEnterAnim(anim.popEnter)
        builder.setPopExitAnim(anim.popExit)
    }

    fun build(): NavOptions {
        builder.setLaunchSingleTop(launchSingleTop)
        builder.setPopUpTo(popUpToId, popUpToInclusive)
        return builder.build()
    }

}
