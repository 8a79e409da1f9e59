package com.galrelor.brandedapp.e.date

import i.c.a.f_2
import i.c.a.k_2

fun k_2.isToday(): Boolean {
    return f_2.s() == k()
}

fun k_2.isTomorrow(): Boolean {
    return f_2.s().c(1L) == k()
}
