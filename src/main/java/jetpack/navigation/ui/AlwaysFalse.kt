/*
 * A zero-argument callback that always returns false, usable wherever a Boolean lambda is
 * required.
 */
package jetpack.navigation.ui

object AlwaysFalse : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
