/*
 * Dialog fragment shown full screen without a frame and with its own window animations. It passes
 * cancel and dismiss events on to its host activity and parent fragment whenever they implement
 * the matching listener, and it offers a hook for dropping view references.
 */
package com.galrelor.brandedapp.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.galrelor.branded.bellusstudio.R

open class FullScreenDialogFragment : AppCompatDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style has to be set before the dialog is created, so it is set at attach time.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the window is null, the custom animation is skipped.
        return super.onCreateDialog(savedInstanceState)
            .apply { window?.attributes?.windowAnimations = R.style.FullscreenDialogWindowAnimations }
    }

    /**
     * When both the activity and the parent fragment implement the listener, both are notified;
     * neither is required.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)

        (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        (parentFragment as? DialogInterface.OnCancelListener)?.onCancel(dialog)
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)

        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    /**
     * Subclasses override this to clear their view fields after the view is destroyed.
     */
    open fun releaseViews() {
        // The base class holds no view references, so there is nothing to drop here.
    }

}
