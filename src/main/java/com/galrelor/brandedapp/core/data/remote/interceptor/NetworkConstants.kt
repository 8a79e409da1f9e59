package com.galrelor.brandedapp.core.data.remote.interceptor

import java.util.Locale

/**
 * Values sent with every request.
 */
object NetworkConstants {

    /**
     * The device's current locale as a language tag, such as "en-US".
     */
    fun getLocale(): String = Locale.getDefault().toLanguageTag()
}
