/*
 * Room database class with one abstract accessor per cache DAO: appointments and their pricing
 * options, booking settings, locations and location access, menu item types, pricing options and
 * their categories, social media accounts, and staff and staff pricing options. Callers get a
 * database from Room rather than instantiating this abstract class themselves, then reach each
 * feature's cached rows through the matching accessor.
 */
package com.galrelor.brandedapp.core.data.cache.db

import androidx.room.RoomDatabase
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentDao
import com.galrelor.brandedapp.feature.appointments.data.cache.service.AppointmentPricingOptionDao
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionCategoryDao
import com.galrelor.brandedapp.feature.book.cache.dao.PricingOptionDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationAccessDao
import com.galrelor.brandedapp.feature.location.cache.dao.LocationDao
import com.galrelor.brandedapp.feature.social.cache.dao.SocialMediaAccountDao
import com.galrelor.brandedapp.feature.splash.db.BookingSettingsDao
import com.galrelor.brandedapp.feature.splash.db.MenuItemTypeDao
import com.galrelor.brandedapp.feature.staff.cache.service.StaffDao
import com.galrelor.brandedapp.feature.staff.cache.service.StaffPricingOptionDao

/**
 * The app's cache database ("appdatabase.db", schema 26). Room builds it through the checked-in
 * [AppDatabase_Impl], which creates the tables and hands out one instance of each DAO.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun appointmentsDao(): AppointmentDao
    abstract fun appointmentPricingOptionDao(): AppointmentPricingOptionDao
    abstract fun bookingSettingsDao(): BookingSettingsDao
    abstract fun locationAccessDao(): LocationAccessDao
    abstract fun locationDao(): LocationDao
    abstract fun menuItemTypeDao(): MenuItemTypeDao
    abstract fun pricingOptionDao(): PricingOptionDao
    abstract fun pricingOptionCategoryDao(): PricingOptionCategoryDao
    abstract fun socialMediaAccountDao(): SocialMediaAccountDao
    abstract fun staffDao(): StaffDao
    abstract fun staffPricingOptionDao(): StaffPricingOptionDao
}
