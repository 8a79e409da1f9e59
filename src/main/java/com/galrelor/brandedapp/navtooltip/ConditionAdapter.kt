package com.galrelor.brandedapp.navtooltip

/**
 * The condition is evaluated again on every call, never cached.
 */
class ConditionAdapter(private val condition: () -> Boolean) : f.m.g0.b.c {
    override fun a(): Boolean = condition()
}
