/*
 * Shows social media links from SocialMediaViewModel, with pull-to-refresh plus error and empty
 * states. onViewCreated sets up the toolbar, spinner and list divider, then observes the view
 * model's Result updates and starts the first load. A Success goes through updateLinksData. An
 * Error goes to showErrorView, except a no-network error while the list already holds items, which
 * only stops the spinner.
 */
package com.galrelor.brandedapp.feature.social

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.core.data.remote.exception.NoNetworkException
import com.galrelor.brandedapp.core.functional.Result
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.presentation.SocialMediaItem
import kotlinx.android.synthetic.main.fragment_social_media.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class SocialMediaFragment : Fragment(), SocialMediaListAdapter.OnSocialMediaItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    private val model by viewModel<SocialMediaViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_social_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        app_toolbar.setupWithNavController(findNavController())

        // The same color is given four times, so the spinner cycles through a single color.
        refresh.setColorSchemeResources(
            R.color.themeColor,
            R.color.themeColor,
            R.color.themeColor,
            R.color.themeColor
        )
        refresh.setOnRefreshListener(this)

        socialList.apply {
            // The divider takes its orientation from the list's layout manager, which must already
            // be a LinearLayoutManager or the cast throws.
            addItemDecoration(
                DividerItemDecoration(
                    this@SocialMediaFragment.requireContext(),
                    (this.layoutManager as LinearLayoutManager).orientation
                )
            )
        }

        // The fragment itself is the lifecycle owner for this observer, so updates follow the
        // fragment's lifecycle rather than its view's.
        model.getSocialLinks()
            .observe(
                this,
                Observer { result ->
                    if (result is Result.Success) {
                        updateLinksData(result.value)
                    } else if (result is Result.Error) {
                        when (result.error) {
                            is NoNetworkException -> {
                                // A no-network error keeps links already on screen: the error view
                                // appears only when there is no adapter or the adapter holds no
                                // items.
                                if (socialList.adapter != null) {
                                    if (socialList.adapter!!.itemCount <= 0) {
                                        showErrorView(result.error)
                                    } else {
                                        refresh.isRefreshing = false
                                    }
                                } else {
                                    showErrorView(result.error)
                                }
                            }
                            else -> showErrorView(result.error)
                        }
                    }
                }
            )
        // The spinner is switched on before the first load, and every result path above switches
        // it off again.
        refresh.isRefreshing = true
        model.loadSocialLinks()
    }

    override fun onItemClick(item: SocialMediaItem) {
        // Parses the item's link into a Uri and opens it with ACTION_VIEW, leaving the choice of
        // handler to the system.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.link)))
    }

    override fun onRefresh() {
        Timber.v("Refreshing social media links...")
        // Passes true to loadSocialLinks, unlike the initial call in onViewCreated, which uses its
        // default argument.
        model.loadSocialLinks(true)
    }

    /**
     * Shows the social links in a new adapter, or the empty view when there are none.
     */
    private fun updateLinksData(items: List<SocialMediaEntity>) {
        socialList.visibility = View.VISIBLE
        socialHeader.visibility = View.VISIBLE
        // Visibility is reset first because an earlier error or empty state may have hidden the
        // list and header.
        errorEmptyContainer.visibility = View.GONE
        refresh.isRefreshing = false

        if (items.isNotEmpty()) {
            socialList.adapter = SocialMediaListAdapter(items, this)
        } else {
            showEmptyView()
        }
    }

    /**
     * Displays an error state based on the exception
     */
    private fun showErrorView(error: Throwable) {
        Timber.e(error)
        refresh.isRefreshing = false

        // Only NoNetworkException gets its own message; every other error shares the generic
        // network message.
        val errorMessage: String =
            if (error is NoNetworkException) getString(R.string.no_network_error) else getString(
                R.string.generic_network_error
            )
        socialList.visibility = View.GONE
        socialHeader.visibility = View.GONE
        errorEmptyContainer.visibility = View.VISIBLE
        primary_message.text = errorMessage
    }

    private fun showEmptyView() {
        socialList.visibility = View.GONE
        socialHeader.visibility = View.GONE
        errorEmptyContainer.visibility = View.VISIBLE
        primary_message.apply {
            // LinkMovementMethod makes any links in the empty-state text clickable.
            movementMethod = LinkMovementMethod.getInstance()
            setText(R.string.social_media_empty)
        }
    }
}
