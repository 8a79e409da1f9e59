package com.galrelor.brandedapp.core.source

/**
 * [Switchable] interface is responsible for defining the state of the object.
 *
 * @property isEnabled Defines state of the object where the true means it is enabled.
 */
interface Switchable {

    /**
     * Implementations decide what true means; this interface only exposes the flag as read-only.
     */
    val isEnabled: Boolean
}
