package com.galrelor.brandedapp.feature.splash.installsource

import android.content.Intent
import android.net.Uri
import java.util.Locale

/**
 * Defines enum constants for different Android app stores.  Specifies package names for the store
 * and how to generate intents.
 */
enum class InstallSource(
        val storePackage: String?,
        private val marketUrlFormat: String?,
        private val webUrlFormat: String?
) {
    /**
     * The format strings use the positional %1$s, so every placeholder takes the single appPackage
     * argument.
     */
    GOOGLE("com.android.vending", "market://details?id=%1\$s", null),
    AMAZON("com.amazon.venezia", "amzn://apps/android?p=%1\$s", "http://www.amazon.com/gp/mas/dl/android?p=%1\$s"),
    OTHER(null, null, null);

    // Generates a VIEW intent for the given appPackage.  If the given app store has a native app,
    // this returns an intent for that app.  Otherwise, the Google Play market URL is used.
    fun marketIntent(appPackage: String): Intent {
        // OTHER has no market format, so it falls back to the Google Play URL. Locale.US keeps the
        // formatting independent of the device locale.
        val storeUrl = String.format(Locale.US, marketUrlFormat ?: GOOGLE.marketUrlFormat as String, appPackage)
        return Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl))
    }

    // Generates a VIEW intent for the given appPackage using a web URL.  If we do not have a
    // valid web url for this app store, returns null.
    fun webIntent(appPackage: String): Intent? {
        // Only AMAZON has a web format, so GOOGLE and OTHER always return null here.
        return webUrlFormat?.let {
            val url = String.format(Locale.US, it, appPackage)
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
    }
}
