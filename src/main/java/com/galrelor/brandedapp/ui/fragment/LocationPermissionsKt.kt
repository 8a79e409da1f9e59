/*
 * Fragment helpers for coarse location permission: they check the grant through the context and
 * request it, first letting the caller show a rationale when the system says one is due.
 */
package com.galrelor.brandedapp.ui.fragment

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import androidx.fragment.app.Fragment
import com.galrelor.brandedapp.e.context.isLocationPermissionGranted

fun Fragment.isLocationPermissionGranted() = requireContext().isLocationPermissionGranted()

fun Fragment.requestLocationPermissionWithRationale(requestCode: Int, onShowRationale: () -> Unit) {
    // When this is true, no request is made here, so the rationale callback must call
    // requestLocationPermission itself.
    val shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)

    if (shouldShowRequestPermissionRationale) {
        onShowRationale()
    } else {
        requestLocationPermission(requestCode)
    }
}

/**
 * The result comes back through the fragment's onRequestPermissionsResult with this request code.
 */
fun Fragment.requestLocationPermission(requestCode: Int) {
    requestPermissions(arrayOf(ACCESS_COARSE_LOCATION), requestCode)
}
