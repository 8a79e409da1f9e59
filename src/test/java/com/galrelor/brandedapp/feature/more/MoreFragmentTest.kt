package com.galrelor.brandedapp.feature.more

import android.content.Intent
import android.widget.TextView
import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.ViewIds
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.navigation.NavigationActivity
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class MoreFragmentTest : AppTest() {
    private val koin get() = GlobalContext.get()

    @Test
    fun moreShowsTheChosenLocationTheEmailAndTheVersionOpensTheProfileAndSignsOut() {
        driver.follow(driver.launch())
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        koin.get<LocationSelectionStorage>().store(102L, "bellusriverside", "Bellus Studio Riverside")
        val navigation = driver.start(Intent(driver.context, NavigationActivity::class.java))
        driver.tap(navigation.findViewById(ViewIds.more_nav))

        fun text(id: Int) = navigation.findViewById<TextView>(id)
        driver.waitUntil { text(ViewIds.locationName)?.text?.toString() == "Bellus Studio Riverside" }
        // Riverside sells gift certificates but no series
        assertFalse(text(ViewIds.buySeriesAction).isShown)
        assertTrue(text(ViewIds.buyGiftCardsAction).isShown)
        assertEquals("jane@bellus.example", text(ViewIds.email).text.toString())
        assertEquals("Version 2.0.2", text(ViewIds.version).text.toString())

        driver.tap(text(ViewIds.accountProfileAction))
        val profile = shadowOf(navigation).nextStartedActivity
        assertEquals(WebCf2Activity::class.java.name, profile.component!!.className)
        assertTrue(profile.getStringExtra("INTENT_EXTRA.URL")!!.endsWith("/location/bellusriverside/account/profile"))

        driver.tap(text(ViewIds.signInOutAction))
        driver.waitUntil { text(ViewIds.signInOutAction).text.toString() == "Sign in" }
        assertFalse(koin.get<GetLoginStatus>().isLoggedIn)
        assertFalse(text(ViewIds.email).isShown)
    }
}
