/*
 * Opens the staff screen: it sets activity_staff_list on top of ThemedActivity, and that layout
 * carries the staff navigation.
 */
package com.galrelor.brandedapp.feature.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galrelor.branded.bellusstudio.R
import com.galrelor.brandedapp.feature.common.activities.ThemedActivity

/**
 * Hosts the staff graph (@xml/staff_nav): the list of the selected location's staff,
 * [StaffListFragment], and a staff member's detail.
 */
class StaffListActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_staff_list)
    }

    companion object {
        /**
         * The intent carries no extras, so callers only need a context.
         */
        fun getIntent(context: Context): Intent = Intent(context, StaffListActivity::class.java)
    }
}
