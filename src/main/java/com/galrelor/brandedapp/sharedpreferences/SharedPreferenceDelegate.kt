/*
 * Backs Kotlin delegated properties with a SharedPreferences entry. Each read calls the stored
 * getter with the key and default value. Each write opens an editor, calls the stored setter and
 * applies the edit. The default factory picks a getter/setter pair from the default value's
 * runtime type and wraps it in this delegate.
 */
package com.galrelor.brandedapp.sharedpreferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Getter and setter are extension function types, so SharedPreferences and Editor method
 * references can be passed after a cast.
 */
class SharedPreferenceDelegate<T>(
        private val sharedPreferences: SharedPreferences,
        private val key: String,
        private val defaultValue: T,
        private val getter: SharedPreferences.(String, T) -> T,
        private val setter: SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // Nothing is cached: every read goes to SharedPreferences and yields the default while the
        // key is absent.
        return getter(sharedPreferences, key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val prefs = sharedPreferences.edit()
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a later read already sees the value.
        setter(prefs, key, value).apply()
    }

    /**
     * Create throws for types an implementation declines rather than returning null.
     */
    interface Factory {
        fun <T> create(sharedPreferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any, T>
    }

    object DefaultSharedPreferenceDelegateFactory : Factory {

        // Chooses the SharedPreferences getter/setter pair from the runtime type of the default value.
        override fun <T> create(sharedPreferences: SharedPreferences, key: String, defaultValue: T): ReadWriteProperty<Any, T> {

            // The literal type decides the stored type: a default of 0L selects the Long branch, 0
            // selects Int, and a Double such as 0.0 matches no branch and throws.
            return when(defaultValue) {
                is Boolean -> {
                    // Each cast only restates the method reference's type in terms of T, which the
                    // branch has already matched.
                    SharedPreferenceDelegate(sharedPreferences, key, defaultValue, SharedPreferences::getBoolean as SharedPreferences.(String, T) -> T, SharedPreferences.Editor::putBoolean as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor)
                }
                is Int -> {
                    SharedPreferenceDelegate(sharedPreferences, key, defaultValue, SharedPreferences::getInt as SharedPreferences.(String, T) -> T, SharedPreferences.Editor::putInt as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor)
                }
                is Long -> {
                    SharedPreferenceDelegate(sharedPreferences, key, defaultValue, SharedPreferences::getLong as SharedPreferences.(String, T) -> T, SharedPreferences.Editor::putLong as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor)
                }
                is Float -> {
                    SharedPreferenceDelegate(sharedPreferences, key, defaultValue, SharedPreferences::getFloat as SharedPreferences.(String, T) -> T, SharedPreferences.Editor::putFloat as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor)
                }
                is String -> {
                    SharedPreferenceDelegate(sharedPreferences, key, defaultValue, SharedPreferences::getString as SharedPreferences.(String, T) -> T, SharedPreferences.Editor::putString as SharedPreferences.Editor.(String, T) -> SharedPreferences.Editor)
                }
                else -> throw IllegalArgumentException()
            }
        }
    }
}
