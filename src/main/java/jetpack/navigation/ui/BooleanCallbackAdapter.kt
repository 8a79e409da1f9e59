/*
 * Adapts a Boolean-returning lambda to the navigate-up listener, returning its result unchanged.
 */
package jetpack.navigation.ui

import androidx.navigation.ui.AppBarConfiguration

class BooleanCallbackAdapter(private val callback: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean {
        return callback()
    }
}
