package com.galrelor.brandedapp.feature.social.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.galrelor.brandedapp.core.data.cache.BaseCacheModel

/**
 * A social media account cached in the social_media table, keyed by its source id and network
 * name. Rank keeps the order in which the accounts were received.
 */
@Entity(tableName = "social_media", primaryKeys = ["source_id", "name"])
class CachedSocialMediaAccount(
    @ColumnInfo(name = "source_id")
    val sourceId: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "link")
    val link: String?,
    @ColumnInfo(name = "handle")
    val handle: String?,
    @ColumnInfo(name = "rank")
    val rank: Int
) : BaseCacheModel()
