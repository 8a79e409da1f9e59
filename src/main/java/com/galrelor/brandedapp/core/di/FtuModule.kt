/*
 * Registers one shared FtuViewModel, built by FtuStateFactory.create.
 */
package com.galrelor.brandedapp.core.di

import org.koin.core.module.Module

internal object FtuModule {
  fun defineModules(module: Module) {
    with(module) {
      single { FtuStateFactory.create(this, it) }
    }
  }
}
