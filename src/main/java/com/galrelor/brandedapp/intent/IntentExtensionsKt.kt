/*
 * Reports whether any installed activity can handle an intent.
 */
package com.galrelor.brandedapp.intent

import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isActionable(packageManager: PackageManager): Boolean {
    return resolveActivity(packageManager) != null
}
