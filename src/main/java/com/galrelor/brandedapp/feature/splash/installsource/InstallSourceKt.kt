package com.galrelor.brandedapp.feature.splash.installsource

import android.content.Context

fun Context.getInstallationSource(): InstallSource {
    // Determine the app store from which this app was installed (if any).
    val storePackage = packageManager.getInstallerPackageName(packageName)
    // A null installer package, as with a sideloaded install, matches no store and gives OTHER.
    return when (storePackage) {
        // OTHER is never matched, because its null storePackage is tested only after GOOGLE and
        // AMAZON.
        InstallSource.GOOGLE.storePackage -> InstallSource.GOOGLE
        InstallSource.AMAZON.storePackage -> InstallSource.AMAZON
        else -> InstallSource.OTHER
    }
}
