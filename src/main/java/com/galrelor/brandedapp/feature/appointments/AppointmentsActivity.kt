package com.galrelor.brandedapp.feature.appointments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the appointments graph of the main navigation, started at its appointments list.
 */
class AppointmentsActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointments)

        val navController =
            (supportFragmentManager.findFragmentById(R.id.appointmentHostFragment) as NavHostFragment).navController
        // The main graph is read from res/xml and started at its appointments graph, so the
        // appointment destinations and actions are the ones the bottom bar uses.
        val graph = navController.navInflater.inflate(R.xml.main_navigation)
        graph.startDestination = R.id.appointment_nav
        navController.graph = graph
    }

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, AppointmentsActivity::class.java)
    }
}
