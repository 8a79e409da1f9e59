/*
 * Provides seven fixed key strings through no-argument methods, each returning the same literal on
 * every call.
 */
package com.galrelor.brandedapp.config.keys

class ApiKeys {
    fun firstShortKey() = "YOUR_SHORT_KEY_1"
    fun secondShortKey() = "YOUR_SHORT_KEY_2"
    fun firstHexKey() = "YOUR_HEX_KEY_1"
    fun uuidKey() = "YOUR_UUID_KEY"
    fun thirdShortKey() = "YOUR_SHORT_KEY_3"
    fun fourthShortKey() = "YOUR_SHORT_KEY_4"
    fun secondHexKey() = "YOUR_HEX_KEY_2"
}
