/*
 * Base activity that switches every subclass to AppTheme before AppCompat sets up the activity.
 */
package com.galrelor.brandedapp.feature.common.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrelor.branded.bellusstudio.R

/**
 * Base activity of the app's screens: applies the app theme before the content is created, so
 * the theme attributes the screens read (bar text colours, fonts) resolve.
 */
abstract class ThemedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme must run before super.onCreate, because the window and AppCompat setup read
        // theme attributes there.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
