/*
 * Binds the More tab to two LiveData streams from MoreViewModel. location drives the location name
 * and which buy actions are visible. loginStatus drives the email, the profile action and the
 * sign-in button. onStart asks the model to refresh both each time the tab returns. accountName is
 * the only state the fragment keeps: it is set from each location result and read when the profile
 * action is tapped.
 */
package com.galrelor.brandedapp.feature.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.brandedapp.feature.login.AuthenticationActivity
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import com.galrelor.brandedapp.feature.more.domain.interactor.result.LocationWithMenuItems
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import com.galrelor.brandedapp.view.display.onDebounceClickDo
import kotlinx.android.synthetic.main.fragment_more.*
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The More tab: the chosen location with the buy options it offers, the customer's email and
 * account profile, the privacy policy, the app version, and signing in or out.
 */
class MoreFragment : Fragment() {

    private val model by viewModel<MoreViewModel>()

    /** The chosen location's account, whose profile page edit account opens. */
    private var accountName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_more, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        version.text = getString(R.string.version, model.getAppVersion())
        privacyPolicyAction.onDebounceClickDo {
            // The privacy URL is parsed as given and opened with a view intent, so the system
            // picks which app handles it.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(model.getPrivacyUrl())))
        }
        buySeriesAction.onDebounceClickDo { openWebPage(buySeriesAction, model.getBuySeriesPathSegment(), buySeries = true) }
        buyGiftCardsAction.onDebounceClickDo { openWebPage(buyGiftCardsAction, model.getBuyGiftCardPathSegment(), buyGc = true) }
        // Nothing happens when accountName is null, which is the case until a location has loaded.
        // The action's label is passed along with the URL.
        accountProfileAction.onDebounceClickDo { view ->
            accountName?.let {
                startActivity(WebCf2Activity.createIntentWithUrl(view.context, accountProfileAction.text.toString(), model.getEditAccountUrl(it)))
            }
        }

        // Anything other than Result.Success, such as an error, is passed on as null, which
        // showLocation treats as no location.
        model.location.observe(viewLifecycleOwner, Observer { showLocation((it as? Result.Success)?.value) })
        // Every status other than AUTHORIZED counts as signed out.
        model.loginStatus.observe(viewLifecycleOwner, Observer { showLoginStatus(it == LoginStatus.AUTHORIZED) })
    }

    override fun onStart() {
        super.onStart()
        // Signing in and choosing a location (from a buy action) happen on other screens, so both are read again on every return.
        model.loginStatus()
        model.fetchData()
    }

    /** A failed load shows no location and none of its buy options. */
    private fun showLocation(data: LocationWithMenuItems?) {
        accountName = data?.location?.accountName
        locationName.text = data?.location?.businessName
        // Comparing with true means a null location, a null menu or a null flag all hide the
        // option.
        buySeriesAction.isVisible = data?.menuItems?.series == true
        buyGiftCardsAction.isVisible = data?.menuItems?.giftCertificates == true
    }

    private fun showLoginStatus(isSignedIn: Boolean) {
        // The email is read from the model on each status change; the status itself does not carry
        // it.
        email.text = if (isSignedIn) model.getCustomerEmail() else null
        email.isVisible = isSignedIn
        accountProfileAction.isVisible = isSignedIn
        signInOutAction.setText(if (isSignedIn) R.string.sign_out else R.string.sign_in_action)
        // The click handler is replaced on every status change, so a tap acts on the latest
        // status. Signing in starts the login flow with true and false as its two flags.
        signInOutAction.onDebounceClickDo {
            if (isSignedIn) model.signOut()
            else startActivity(AuthenticationActivity.createLoginIntent(it.context, true, false))
        }
    }

    /** With no location chosen, the chooser comes first, told what is being bought, and opens the page after a choice. */
    private fun openWebPage(action: TextView, pathSegments: String?, buySeries: Boolean? = null, buyGc: Boolean? = null) {
        // A null path segment makes the tap do nothing.
        pathSegments?.let {
            val page = WebCf2Activity.createIntentWithPathSegments(requireContext(), action.text.toString(), it)
            // Example: tapping buy series with no location chosen starts the chooser with the
            // series page intent, buySeries true and buyGc null.
            startActivity(if (model.isLocationChosen()) page else ChooseLocationActivity.createIntent(requireContext(), page, buySeries, buyGc))
        }
    }
}
