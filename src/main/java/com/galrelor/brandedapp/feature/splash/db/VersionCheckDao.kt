/*
 * Looks up one cached version check by its exact version string; the Maybe completes empty when
 * that version was never stored, and BaseDao supplies the writes.
 */
package com.galrelor.brandedapp.feature.splash.db

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.feature.splash.data.cache.CachedVersionCheck
import io.reactivex.Maybe

/**
 * Reads and writes the cached version checks of the version database.
 */
@Dao
abstract class VersionCheckDao : BaseDao<CachedVersionCheck>() {
    @Query("SELECT * FROM version_check WHERE version = :version")
    abstract fun findByVersion(version: String): Maybe<CachedVersionCheck>
}
