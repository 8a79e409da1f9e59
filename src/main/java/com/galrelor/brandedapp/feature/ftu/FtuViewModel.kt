/*
 * Holds a returning-user flag, fixed at construction, that FtuActivity reads after login.
 */
package com.galrelor.brandedapp.feature.ftu

import androidx.lifecycle.ViewModel

class FtuViewModel(val returningUser: Boolean) : ViewModel()
