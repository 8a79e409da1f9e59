/*
 * Holds one home menu entry: its type, display name and action string.
 */
package com.galrelor.brandedapp.feature.home.state

class HomeMenuItem(val type: HomeMenuType, val name: String, val action: String)
