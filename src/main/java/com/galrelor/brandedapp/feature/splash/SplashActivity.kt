/*
 * Shows the splash layout and starts the view model's start-up calls with the installed version
 * name, then waits for a result on requiredLiveData. On success, route() first checks the cached
 * version check. When use is not allowed, it shows a dialog that cannot be cancelled, whose button
 * opens the store intent for the installation source. Otherwise it opens the FTU when onboarding
 * is not done, else the navigation or home screen, and finishes. A failure shows a dialog whose
 * retry button runs the calls again.
 */
package com.galrelor.brandedapp.feature.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.ftu.FtuActivity
import com.galrelor.brandedapp.feature.home.HomeActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.splash.installsource.getInstallationSource
import com.galrelor.brandedapp.feature.splash.installsource.mapper.toPresentation
import org.koin.core.parameter.parametersOf

/**
 * The launcher: runs the start-up calls, then opens the FTU on a first run or the main screen.
 */
class SplashActivity : ThemedActivity() {

    private val viewModel by lazy { ViewModelLoader(this, null) { parametersOf() }() as SplashViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The activity is the lifecycle owner, so results arrive only while it is started, and
        // each result either routes or shows an error.
        viewModel.requiredLiveData.observe(this) { result ->
            when (result) {
                is Result.Success -> route()
                is Result.Error -> showStartupError(result.error)
            }
        }
        startupCalls()
    }

    /**
     * The versionName of this package is sent, read through getPackageInfo with no extra flags.
     */
    private fun startupCalls() =
        viewModel.makeStartupCalls(packageManager.getPackageInfo(packageName, 0).versionName)

    private fun route() {
        val versionCheck = viewModel.versionCheckEntity?.toPresentation()
        // A null version check counts as allowed, so routing goes on as normal.
        if (versionCheck != null && !versionCheck.allowUse) {
            AlertDialog.Builder(this)
                .setTitle(versionCheck.title)
                .setMessage(versionCheck.message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_action) { _, _ ->
                    startActivity(getInstallationSource().marketIntent(packageName))
                }
                .show()
            // Neither navigating nor finishing here keeps the splash behind the dialog.
            return
        }
        // Onboarding wins over the navigation flag: an unfinished FTU always opens first.
        val next = when {
            !viewModel.isOnboardingDone -> FtuActivity::class.java
            viewModel.isNewNavigationEnabled -> NavigationActivity::class.java
            else -> HomeActivity::class.java
        }
        startActivity(Intent(this, next))
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun showStartupError(error: Throwable) {
        // Any error other than NoNetworkException gets the generic message, and retry calls
        // startupCalls again with the same version name.
        AlertDialog.Builder(this)
            .setMessage(if (error is NoNetworkException) R.string.no_network_error else R.string.generic_network_error)
            .setCancelable(false)
            .setPositiveButton(R.string.action_try_again) { _, _ -> startupCalls() }
            .show()
    }
}
