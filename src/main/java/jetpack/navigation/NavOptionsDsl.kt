/*
 * Runs the configuration block on a new builder and returns the built NavOptions.
 */
package jetpack.navigation

import androidx.navigation.NavOptions

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    return NavOptionsBuilder()
        .also(optionsBuilder)
            .build()
}
