package com.galrelor.brandedapp.feature.splash

import androidx.lifecycle.g0
import androidx.lifecycle.p

/**
 * Each invoke resolves a SplashViewModel for owner, passing the same qualifier and parameters
 * every time.
 */
class ViewModelLoader(
    private val owner: p,
    private val qualifier: i.a.b.k.a,
    private val parameters: Function0<*>
) : Function0<g0> {
    override fun invoke(): g0 {
        return i.a.a.d.d.a.b.a(
            owner,
            SplashViewModel::class,
            qualifier,
            parameters
        )
    }
}
