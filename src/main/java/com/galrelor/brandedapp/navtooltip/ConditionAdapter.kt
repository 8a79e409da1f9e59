/*
 * Wraps a Boolean lambda as an AppBarConfiguration up-navigation listener.
 */
package com.galrelor.brandedapp.navtooltip

class ConditionAdapter(private val condition: () -> Boolean) : androidx.navigation.ui.AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = condition()
}
