/*
 * Room queries over the booking_settings table, each lookup returned as a Maybe, plus a purge of
 * every row, on top of what BaseDao supplies.
 */
package com.galrelor.brandedapp.feature.splash.db

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.splash.data.cache.BookingSettings
import io.reactivex.Maybe

/**
 * Reads and writes the cached online booking settings, one row per location.
 */
@Dao
abstract class BookingSettingsDao : BaseDao<BookingSettings>() {
    /**
     * There is no filter or ORDER BY, so with several locations cached this returns whichever row
     * SQLite reads first; an empty table completes the Maybe with no value.
     */
    @Query("SELECT * FROM booking_settings LIMIT 1")
    abstract fun getBookingSettings(): Maybe<BookingSettings>

    /**
     * A location with no cached row completes empty rather than failing.
     */
    @Query("SELECT * FROM booking_settings WHERE location_id = :locationId")
    abstract fun getBookingSettings(locationId: Long): Maybe<BookingSettings>

    @Query("DELETE FROM booking_settings")
    abstract fun deleteAll()
}
