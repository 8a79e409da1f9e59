/*
 * Room DAO for the social_media table. Reads and counts rows for one source_id, writes domain
 * accounts after mapping them with toCache, and deletes every row. The list query and the count
 * query are built from the same SQL string, so both always use the same WHERE clause.
 */
package com.galrelor.brandedapp.feature.social.cache.dao

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.brandedapp.core.data.cache.BaseDao
import com.galrelor.brandedapp.core.data.cache.RawQuery
import com.galrelor.brandedapp.core.data.cache.toSql
import com.galrelor.brandedapp.feature.social.data.cache.CachedSocialMediaAccount
import com.galrelor.brandedapp.feature.social.cache.mapper.toCache
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import io.reactivex.Single

@Dao
abstract class SocialMediaAccountDao : BaseDao<CachedSocialMediaAccount>() {

    // Single quotes in the id are doubled so it stays inside the SQL string literal
    private fun createSocialMediaAccountsQuery(id: String, orderBy: List<Pair<String, Boolean>>) =
        RawQuery("SELECT * FROM social_media WHERE source_id = '${id.replace("'", "''")}' ${orderBy.toSql()}")

    open fun getSocialMediaAccounts(id: String, orderBy: List<Pair<String, Boolean>>): Single<List<CachedSocialMediaAccount>> =
        getSocialMediaAccounts(createSocialMediaAccountsQuery(id, orderBy))

    /**
     * Each account's list index becomes its rank, so three accounts are stored with ranks 0, 1 and
     * 2. An empty list still writes one row, so the group is cached as having no accounts.
     */
    fun storeSocialMediaAccounts(locationGroupUuid: String, socialMediaAccounts: List<SocialMediaEntity>) = when {
        // No accounts: store an empty placeholder entry for the location group
        socialMediaAccounts.isEmpty() -> upsert(CachedSocialMediaAccount(locationGroupUuid, "", null, null, -1))
        else -> upsertAll(socialMediaAccounts.mapIndexed { index, account -> account.toCache(index) })
    }

    @androidx.room.RawQuery(observedEntities = [CachedSocialMediaAccount::class])
    protected abstract fun getSocialMediaAccounts(query: RawQuery): Single<List<CachedSocialMediaAccount>>

    @androidx.room.RawQuery(observedEntities = [CachedSocialMediaAccount::class])
    protected abstract fun countSocialMediaAccounts(query: RawQuery): Single<Int>

    /**
     * An empty order list is passed, because ordering does not change a count.
     */
    open fun countSocialMediaAccounts(id: String): Single<Int> = countSocialMediaAccounts(
        toCountQuery(createSocialMediaAccountsQuery(id, listOf()))
    )

    @Query("DELETE FROM social_media")
    abstract fun purgeSocialMediaAccounts()

    companion object

}
