/*
 * Turns a rebook status into a booking action. Three statuses open the booking web page at once,
 * and two first show a dialog whose positive button opens it. Each booking URL comes from
 * getBookServiceUrl with a BookServiceParam that carries less as the status gets looser, down to
 * the account name alone for the service menu.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.text.toTelUri
import com.galrelor.brandedapp.feature.appointments.interactors.AppointmentQueryProvider as GetBookServiceUrl
import com.galrelor.brandedapp.feature.appointments.param.BookServiceParam
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentServiceStep as RebookStatusView
import com.galrelor.brandedapp.feature.appointments.presentation.AppointmentItem as RebookView
import com.galrelor.brandedapp.feature.web.WebCf2Activity

object RebookDialogs {

    /**
     * Returns true for every status it handles, including the dialog cases, where true only means
     * a dialog was shown. Any other status returns false so the caller can act on it instead.
     */
    fun onRebookStatusReceived(
        context: Context,
        rebookView: RebookView,
        rebookStatusView: RebookStatusView,
        getBookServiceUrl: GetBookServiceUrl
    ): Boolean {
        // The location's detailedName is used as the account name in every BookServiceParam below,
        // while the phone number is used only by the service menu dialog.
        val accountName = rebookView.location.detailedName
        val phoneNumber = rebookView.location.phone
        when (rebookStatusView) {
            RebookStatusView.SERVICE_AVAILABILITY_SAME_STAFF -> {
                // Rebooks with the same staff member by passing their id. If the item has no
                // staff, the id is null.
                ContextCompat.startActivity(context, WebCf2Activity.createIntentWithUrl(context, context.getString(R.string.book_an_appointment), getBookServiceUrl(BookServiceParam(accountName, rebookView.pricingOptionId, rebookView.staff?.id))), null)
                return true
            }
            RebookStatusView.SERVICE_AVAILABILITY_NEW_STAFF -> {
                ContextCompat.startActivity(context, WebCf2Activity.createIntentWithUrl(context, context.getString(R.string.book_an_appointment), getBookServiceUrl(BookServiceParam(accountName, rebookView.pricingOptionId, selectStaff = true))), null)
                return true
            }
            RebookStatusView.SERVICE_AVAILABILITY -> {
                ContextCompat.startActivity(context, WebCf2Activity.createIntentWithUrl(context, context.getString(R.string.book_an_appointment), getBookServiceUrl(BookServiceParam(accountName, rebookView.pricingOptionId))), null)
                return true
            }
            RebookStatusView.SERVICE_AVAILABILITY_ANOTHER_STAFF -> {
                // With no staff on the item, the dialog message is formatted with an empty name.
                showRebookWithAnotherStaffDialog(context, rebookView.staff?.name ?: "") {
                    ContextCompat.startActivity(context, WebCf2Activity.createIntentWithUrl(context, context.getString(R.string.book_an_appointment), getBookServiceUrl(BookServiceParam(accountName, rebookView.pricingOptionId, selectStaff = true))), null)
                }
                return true
            }
            RebookStatusView.SERVICE_MENU -> {
                showBookService(context, phoneNumber) {
                    ContextCompat.startActivity(context, WebCf2Activity.createIntentWithUrl(context, context.getString(R.string.book_an_appointment), getBookServiceUrl(BookServiceParam(accountName))), null)
                }
                return true
            }
            else -> return false
        }
    }

    private fun showRebookWithAnotherStaffDialog(context: Context, staffName: String, onPositive: () -> Unit) {
        // The negative button has no listener, so it only closes the dialog.
        MaterialAlertDialogBuilder(context)
                .setMessage(context.getString(R.string.book_again_staff_unavailable_message, staffName))
                .setPositiveButton(R.string.action_continue) { _, _ -> onPositive() }
                .setNegativeButton(R.string.action_dismiss, null)
                .create()
                .show()
    }

    private fun showBookService(context: Context, phoneNumber: String?, onPositive: () -> Unit) {
        val builder = MaterialAlertDialogBuilder(context)
            .setMessage(R.string.book_again_no_longer_offered)
            .setPositiveButton(R.string.book_again_view_services_action) { _, _ -> onPositive() }
            .setNegativeButton(R.string.action_dismiss, null)
        // Offer a call button only when the location has a phone number
        if (!phoneNumber.isNullOrBlank()) {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. phoneNumber is non-null here because of the isNullOrBlank check above.
            builder.setNeutralButton(R.string.call_us_action) { _, _ -> ContextCompat.startActivity(context, Intent(Intent.ACTION_DIAL, phoneNumber.toTelUri()), null) }
        }
        builder.create().show()
    }
}
