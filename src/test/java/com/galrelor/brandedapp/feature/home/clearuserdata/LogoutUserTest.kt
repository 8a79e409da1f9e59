/*
 * Sets up a signed-in user with a chosen location and one appointment row inserted directly into
 * the database. It then runs LogoutUser and checks that it emits UNAUTHORIZED and clears the
 * login, the location choice and the appointments table.
 */
package com.galrelor.brandedapp.feature.home.clearuserdata

import com.galrelor.brandedapp.AppTest
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import com.galrelor.brandedapp.feature.location.domain.service.LocationSelectionStorage
import com.galrelor.brandedapp.feature.login.credentials.LoginCredentials
import com.galrelor.brandedapp.feature.login.domain.interactor.GetLoginStatus
import com.galrelor.brandedapp.feature.login.domain.interactor.SubmitLogin
import com.galrelor.brandedapp.feature.login.domain.interactor.result.LoginStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.core.context.GlobalContext

class LogoutUserTest : AppTest() {
    private val koin get() = GlobalContext.get()
    private val db get() = koin.get<AppDatabase>().openHelper.writableDatabase

    @Test
    fun loggingOutClearsTheUserDataAndReadsLoggedOut() {
        koin.get<SubmitLogin>().execute(LoginCredentials("jane@bellus.example", "Secret123!")).blockingAwait()
        koin.get<LocationSelectionStorage>().store(1L, "bellus-downtown", "Downtown")
        // With no column list, the nine bound values must match the table's columns in order, or
        // SQLite rejects the insert.
        db.execSQL("INSERT INTO appointments VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(7, "45.00", "USD", "2026-12-20T10:00:00Z", "2026-12-20T11:00:00Z", 1, 1, 0, 0))
        // Confirms the login took effect, so the checks below measure the logout rather than a
        // failed sign-in.
        assertEquals(LoginStatus.AUTHORIZED, koin.get<GetLoginStatus>().execute())

        assertEquals(LoginStatus.UNAUTHORIZED, koin.get<LogoutUser>().execute().blockingFirst())
        assertFalse(koin.get<GetLoginStatus>().isLoggedIn)
        assertFalse(koin.get<LocationSelectionStorage>().isLocationChosen)
        // COUNT(*) always returns exactly one row, so moveToFirst then getInt(0) reads the count.
        assertEquals(0, db.query("SELECT COUNT(*) FROM appointments").use { it.moveToFirst(); it.getInt(0) })
    }
}
