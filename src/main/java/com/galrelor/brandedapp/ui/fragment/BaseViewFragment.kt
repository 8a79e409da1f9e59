/*
 * Base fragment that sends its root view's window insets to itself and makes subclasses drop view
 * references when the view is destroyed.
 */
package com.galrelor.brandedapp.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

abstract class BaseViewFragment : Fragment(), OnApplyWindowInsetsListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses handle the root view's insets in onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * Runs after super.onDestroyView, so subclasses can clear view fields while the fragment
     * itself lives on.
     */
    abstract fun releaseViews()

}
