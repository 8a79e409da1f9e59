/*
 * Reports whether the device has a usable network through the Switchable interface, asking the
 * system ConnectivityManager again each time isEnabled is read.
 */
package com.galrelor.brandedapp.core.data.remote.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.galrelor.brandedapp.core.source.Switchable

class NetworkConnectivityChecker(context: Context) : Switchable {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val isEnabled: Boolean get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the check passes only if the active network has Wi-Fi, cellular
            // or Ethernet transport; no active network, or any other transport, yields false.
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            // Older APIs use the NetworkInfo connected flag, which gives false when no network is
            // active.
            connectivityManager.activeNetworkInfo?.isConnected ?: false
        }
    }
}
