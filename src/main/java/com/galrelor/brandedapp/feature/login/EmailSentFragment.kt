/*
 * Shows the confirmation screen after an email is sent: it links the toolbar to the navigation
 * controller and puts the address, passed as a required navigation argument, into the message.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.navtooltip.setupWithNavController

class EmailSentFragment : Fragment() {
    private val args: EmailSentFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_email_sent, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navController = findNavController()
        // requireView is valid here because onViewCreated runs only after onCreateView has
        // returned the inflated layout.
        val toolbar: Toolbar = requireView().findViewById(ViewIds.app_toolbar)
        toolbar.setupWithNavController(false, navController)

        val messageTextView: TextView = requireView().findViewById(ViewIds.message)
        // navArgs builds the arguments on first access, so a missing or null address throws at
        // this line rather than when the fragment is created.
        messageTextView.text = getString(R.string.email_sent_message, args.emailSentAddress)
    }
}
