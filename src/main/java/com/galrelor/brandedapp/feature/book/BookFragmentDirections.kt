package com.galrelor.brandedapp.feature.book

import com.galrelor.branded.bellusstudio.R
import f.m.a
import f.m.q

class BookFragmentDirections {

    companion object {
        /**
         * Uses the action id that leads from the book screen to the staff navigation graph.
         */
        fun toStaffNav(): q = a(R.id.action_bookFragment_to_staff_nav)
    }

}
