/*
 * Hosts the authentication navigation flow. It reads three intent extras lazily to choose whether
 * the graph starts at login or at account creation, and which modal and skip flags that first
 * screen receives. Callers build intents only through the companion factories, which store the
 * mode as an enum ordinal plus two booleans. onCreate reads these back after inflating the layout,
 * changes the graph's start destination and sets the graph again with matching arguments. If an
 * extra is missing, the screen starts at login, is not modal and allows skipping.
 */
package com.galrelor.brandedapp.feature.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.Navigation
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

class AuthenticationActivity : ThemedActivity() {
    /**
     * Lazy, so the intent is first read inside onCreate, where the activity's intent is available,
     * rather than while the activity is being constructed.
     */
    private val isModalDelegate = lazy {
        var isModal = false
        intent?.extras?.also {
            if (it.containsKey(EXTRA_IS_MODAL))
                isModal = it.getBoolean(EXTRA_IS_MODAL)
        }

        isModal
    }
    private val isModal: Boolean by isModalDelegate

    private val startModeDelegate = lazy {
        intent?.extras?.let {
            if (it.containsKey(EXTRA_LAUNCH_MODE)) {
                // The stored value indexes values() directly, so it must be an ordinal written by
                // createIntent; for example, 1 gives CREATE_ACCOUNT.
                StartMode.values()[it.getInt(EXTRA_LAUNCH_MODE, StartMode.LOGIN.ordinal)]
            } else {
                StartMode.LOGIN
            }
        } ?: StartMode.LOGIN
    }
    private val startMode: StartMode by startModeDelegate

    private val allowSkipDelegate = lazy {
        var allowSkip = true
        intent?.extras?.also {
            if (it.containsKey(EXTRA_ALLOW_SKIP))
                allowSkip = it.getBoolean(EXTRA_ALLOW_SKIP)
        }

        allowSkip
    }
    private val allowSkip: Boolean by allowSkipDelegate

    /**
     * Intents pass these constants by ordinal, so reordering them changes which screen an existing
     * intent opens.
     */
    @Keep
    enum class StartMode{
        LOGIN, CREATE_ACCOUNT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)

        // Must follow setContentView, because the host fragment is only found once the layout has
        // been inflated.
        val navController = Navigation.findNavController(this, R.id.authenticationHostFragment)
        val graph = navController.graph
        var startBundle = Bundle()
        when(startMode) {
            StartMode.LOGIN -> {
                startBundle.putAll(LoginFragmentArgs(isModal, allowSkip).toBundle())
                graph.setStartDestination(R.id.loginFragment)
            }

            StartMode.CREATE_ACCOUNT -> {
                startBundle.putAll(CreateAccountFragmentArgs(isModal, allowSkip ).toBundle())
                graph.setStartDestination(R.id.createAccountFragment)
            }
        }

        // Setting the start destination alone does not navigate; calling setGraph again starts the
        // flow there and hands startBundle to that fragment as its arguments.
        navController.setGraph(graph, startBundle)
    }

    companion object {
        const val EXTRA_LAUNCH_MODE = "EXTRA_LAUNCH_MODE"
        const val EXTRA_IS_MODAL = "EXTRA_IS_MODAL"
        const val EXTRA_ALLOW_SKIP = "EXTRA_ALLOW_SKIP"

        /**
         * Private, so the mode can only be set through the two public factories below.
         */
        private fun createIntent(context: Context, mode: StartMode, isModal: Boolean, allowSkip: Boolean): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra(EXTRA_LAUNCH_MODE, mode.ordinal)
                putExtra(EXTRA_IS_MODAL, isModal)
                putExtra(EXTRA_ALLOW_SKIP, allowSkip)
            }
        }

        fun createAccountIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true): Intent = createIntent(context, StartMode.CREATE_ACCOUNT, isModal, allowSkip)

        fun createLoginIntent(context: Context, isModal: Boolean = false, allowSkip: Boolean = true): Intent = createIntent(context, StartMode.LOGIN, isModal, allowSkip)
    }
}
