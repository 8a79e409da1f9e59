/*
 * Activity whose only work is inflating activity_appointments after the themed base setup;
 * getIntent gives callers an explicit intent for it with no extras.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the appointment graph (@xml/appointment_nav), whose start destination is
 * [YourAppointmentsFragment].
 */
class AppointmentsActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointments)
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, AppointmentsActivity::class.java)
    }
}
