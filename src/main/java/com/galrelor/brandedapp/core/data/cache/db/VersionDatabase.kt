/*
 * Room database with a single entity, CachedVersionCheck, reached through versionCheckDao. A
 * change to that entity needs a higher version, because Room checks the stored schema when it
 * opens the database.
 */
package com.galrelor.brandedapp.core.data.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import com.galrelor.brandedapp.feature.splash.db.VersionCheckDao

/**
 * The version-check database ("versiondb.db", schema 1), kept apart from [AppDatabase]. Room builds
 * it through the checked-in [VersionDatabase_Impl].
 */
@Database(entities = [CachedVersionCheck::class], version = 1)
abstract class VersionDatabase : RoomDatabase() {
    abstract fun versionCheckDao(): VersionCheckDao
}
