package com.galrelor.brandedapp.feature.splash.data.cache.service

import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao

/**
 * The booking settings cache under the name the location repository uses; the same DAO as
 * [BookingSettingsDao].
 */
typealias LocationBookingSettingsDao = BookingSettingsDao
