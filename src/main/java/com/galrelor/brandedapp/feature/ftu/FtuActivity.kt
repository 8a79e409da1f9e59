/*
 * Shows the first-use screen, where a sign-in button and a create-account button both open the
 * authentication flow for a result. When that flow returns RESULT_OK, the activity routes
 * returning users to NavigationActivity and other users to HomeActivity, and starts the new screen
 * as a fresh task. The view model is first created when onActivityResult reads it.
 */
package com.galrelor.brandedapp.feature.ftu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.core.app.ActivityOptionsCompat
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity
import com.galrelor.brandedapp.feature.home.HomeActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.view.display.onDebounceClickDo

class FtuActivity : ThemedActivity() {
    /**
     * ViewModelLoader is the lazy initializer, so Koin resolves the view model once, on first
     * read, and later reads reuse that instance.
     */
    private val viewModel: FtuViewModel by lazy(ViewModelLoader(this))

    companion object {
        // Both buttons share this code, so one branch handles the result of either sign-in or
        // account creation.
        private const val REQUEST_CODE_LOGIN = 3888

        fun createFadeBundle(context: Context): Bundle {
            // Builds fade-in and fade-out transition options, and falls back to an empty bundle
            // when the options produce none.
            return ActivityOptionsCompat.makeCustomAnimation(
                context,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            ).toBundle() ?: Bundle.EMPTY
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A cancelled or failed authentication matches no branch, so the user stays on this
            // screen.
            REQUEST_CODE_LOGIN -> if (resultCode == Activity.RESULT_OK) {
                val intent = if (viewModel.returningUser) {
                    Intent(this, NavigationActivity::class.java)
                } else {
                    Intent(this, HomeActivity::class.java)
                }
                intent.run {
                    // Clearing the task removes this screen from the back stack, so Back cannot
                    // return to it after login.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(this)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ftu)
        findViewById<Button>(ViewIds.signIn).apply {
            onDebounceClickDo {
                // Switches the receiver from the Button to the activity, so the intent is built
                // with the activity as its context.
                this@FtuActivity.run {
                    startActivityForResult(
                        AuthenticationActivity.createLoginIntent(this),
                        REQUEST_CODE_LOGIN
                    )
                }
            }
        }
        findViewById<Button>(ViewIds.createAccount).apply {
            onDebounceClickDo {
                this@FtuActivity.run {
                    startActivityForResult(
                        AuthenticationActivity.createAccountIntent(this),
                        REQUEST_CODE_LOGIN
                    )
                }
            }
        }
    }
}
