/*
 * Prepares the app process at start-up. attachBaseContext installs multidex. onCreate turns on
 * vector resources, runs AzureHelper.initSecurely and starts Koin with the module that
 * AppModule.create builds from four base URLs and a lambda returning overrideModules(). It then
 * calls setupLogs. Subclasses must supply the URLs and may override the two hooks, which default
 * to no extra modules and no logging.
 */
package com.galrelor.brandedapp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import app.startup.azure.AzureHelper
import com.galrelor.brandedapp.core.di.AppModule
import okhttp3.HttpUrl
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module

@SuppressLint("Registered")
abstract class BrandedAppApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs here rather than in onCreate so that secondary dex files are loaded before other
        // app code needs their classes.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AzureHelper.initSecurely(this)
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@BrandedAppApplication)
            modules(
                AppModule.create(
                    apiBaseUrl,
                    passwordAuthBaseUrl,
                    cf2BaseUrl,
                    versionCheckBaseUrl
                ) {
                    overrideModules()
                }
            )
        }
        // Runs after startKoin, so an override can resolve Koin dependencies.
        setupLogs()
    }

    protected open fun overrideModules(): Array<Module> = arrayOf()

    protected open fun setupLogs() {}

    abstract val apiBaseUrl: HttpUrl
    abstract val passwordAuthBaseUrl: HttpUrl
    abstract val cf2BaseUrl: HttpUrl
    abstract val versionCheckBaseUrl: HttpUrl
}
