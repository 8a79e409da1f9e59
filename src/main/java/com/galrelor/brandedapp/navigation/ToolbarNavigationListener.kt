/*
 * On each destination change, sets the toolbar's navigation icon to a close icon or a back arrow
 * and may set its click handler, while holding the toolbar only weakly.
 */
package com.galrelor.brandedapp.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galrelor.branded.bellusstudio.R
import java.lang.ref.WeakReference

class ToolbarNavigationListener(
    toolbar: Toolbar,
    private val showCloseIcon: Boolean,
    private val navigationClickListener: View.OnClickListener?
) : NavController.OnDestinationChangedListener {

    /**
     * Weak so that the controller, which holds this listener, does not keep a destroyed toolbar
     * alive; once the toolbar is collected, changes do nothing.
     */
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        toolbarRef.get()?.apply {
            setNavigationIcon(if (showCloseIcon) R.drawable.ic_close else R.drawable.ic_arrow_back)

            // With a null listener, the toolbar keeps whatever click handler it already had.
            if (navigationClickListener != null) {
                setNavigationOnClickListener(navigationClickListener)
            }
        }
    }
}
