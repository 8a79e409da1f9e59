/*
 * Serves social media accounts for the configured group or for a location, reading them from a
 * local DAO cache or a remote service. An explicit Source picks one of the two; without one, the
 * cache is read first and the network is used as a fallback. Network results are mapped to domain
 * entities tagged with their owner. They are then stored under the same id the cache is later read
 * by, so the next cache read finds them. Each read chain subscribes on the io scheduler.
 */
package com.galrelor.brandedapp.feature.social.repository

import com.galrelor.brandedapp.core.data.cache.isStale
import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.feature.social.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.social.cache.dao.SocialMediaAccountDao
import com.galrelor.brandedapp.feature.social.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.social.data.remote.service.RemoteSocialMediaAccountService
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceEntity
import com.galrelor.brandedapp.feature.social.domain.SocialMediaSourceType
import com.galrelor.brandedapp.feature.social.domain.repository.SocialMediaRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The group id is read from configurationRepository on every method call rather than once, so a
 * changed group id applies to the next call.
 */
class SocialMediaRepositoryImpl(
    val configurationRepository: ConfigurationRepository,
    val remoteSocialMediaAccountService: RemoteSocialMediaAccountService,
    val cachedSocialMediaService: SocialMediaAccountDao
) : SocialMediaRepository {

    /**
     * Counting only covers the group, never a location; the Network branch downloads the whole
     * group list just to take its size.
     */
    override fun countSocialMediaAccounts(source: Source): Observable<Int> =
        when (source) {
            is Source.Cache -> countSocialMediaAccountsCache()
            is Source.Network -> countSocialMediaAccountsNetwork()
        }

    private fun countSocialMediaAccountsCache(): Observable<Int> =
        cachedSocialMediaService.countSocialMediaAccounts(configurationRepository.groupId)
            .subscribeOn(Schedulers.io())
            .toObservable()

    /**
     * Unlike getSocialMediaAccountByGroupNetwork, this path does not store the fetched list, so
     * counting over the network leaves the cache unchanged.
     */
    private fun countSocialMediaAccountsNetwork(): Observable<Int> =
        remoteSocialMediaAccountService.getGroupSocialMediaAccounts(configurationRepository.groupId)
            .subscribeOn(Schedulers.io())
            .map { it.size }
            .toObservable()

    /**
     * A null sourceId, or one equal to the configured group id, selects the group path; any other
     * value is passed on as a location account name, e.g. "abc" reads the cache and network by
     * "abc".
     */
    override fun getSocialMediaAccounts(source: Source?, sourceId: String?): Observable<List<SocialMediaEntity>> =
        sourceId?.let {
            if (it == configurationRepository.groupId) {
                getSocialMediaAccountsByGroup(source)
            } else {
                getSocialMediaAccountsByLocation(source, it)
            }
        } ?: getSocialMediaAccountsByGroup(source)

    // Without an explicit source, the cache is tried first and the network is used when it is empty.
    private fun getSocialMediaAccountsByGroup(source: Source?): Observable<List<SocialMediaEntity>> =
        source?.let {
            // With an explicit source there is no fallback: a Cache request returns whatever the
            // cache holds, even an empty list.
            when (it) {
                is Source.Cache -> getSocialMediaAccountsCache(configurationRepository.groupId)
                is Source.Network -> getSocialMediaAccountByGroupNetwork()
            }
        } ?: getSocialMediaAccountsCache(configurationRepository.groupId)
            .flatMap {
                // An empty list covers both missing rows and a stale cache that was just purged,
                // so expiry also triggers a network fetch, which refills the cache.
                if (it.isEmpty()) {
                    getSocialMediaAccountByGroupNetwork()
                } else {
                    Observable.just(it)
                }
            }

    private fun getSocialMediaAccountsByLocation(source: Source?, accountName: String): Observable<List<SocialMediaEntity>> =
        source?.let {
            // This mirrors the group path, except that the cache and the network are both keyed by
            // accountName instead of the group id.
            when (it) {
                is Source.Cache -> getSocialMediaAccountsCache(accountName)
                is Source.Network -> getSocialMediaAccountByLocationNetwork(accountName)
            }
        } ?: getSocialMediaAccountsCache(accountName)
            .flatMap {
                if (it.isEmpty()) {
                    getSocialMediaAccountByLocationNetwork(accountName)
                } else {
                    Observable.just(it)
                }
            }

    // Expired cache entries are cleared and reported as an empty result.
    private fun getSocialMediaAccountsCache(sourceId: String): Observable<List<SocialMediaEntity>> =
        cachedSocialMediaService.getSocialMediaAccounts(sourceId, listOf("rank" to true))
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Entries older than 3 days (CACHE_TIME_UNIT) count as expired; the whole table is
                // purged, and the caller then sees an empty list, which the no-source path treats
                // as a cache miss.
                if (it.isStale(3L, CACHE_TIME_UNIT)) {
                    cachedSocialMediaService.purgeSocialMediaAccounts()
                    Single.just(emptyList())
                } else {
                    Single.just(it)
                }
            }
            .map { result ->
                result.mapNotNull { it.toDomain(configurationRepository.groupId) }.toList()
            }
            .toObservable()

    private fun getSocialMediaAccountByGroupNetwork(): Observable<List<SocialMediaEntity>> =
        remoteSocialMediaAccountService.getGroupSocialMediaAccounts(configurationRepository.groupId)
            .subscribeOn(Schedulers.io())
            .map { result ->
                val list = result.map {
                    // Every group account gets a BRAND owner whose id is the configured group id.
                    it.toDomain(
                        SocialMediaSourceEntity(configurationRepository.groupId, SocialMediaSourceType.BRAND)
                    )
                }
                // The list is stored as a side effect inside map, before it is emitted, under the
                // group id that getSocialMediaAccountsCache reads by.
                cachedSocialMediaService.storeSocialMediaAccounts(configurationRepository.groupId, list)
                list
            }
            .toObservable()

    private fun getSocialMediaAccountByLocationNetwork(accountName: String): Observable<List<SocialMediaEntity>> =
        remoteSocialMediaAccountService.getLocationSocialMediaAccounts(accountName)
            .subscribeOn(Schedulers.io())
            .map { result ->
                val list = result.map {
                    it.toDomain(SocialMediaSourceEntity(accountName, SocialMediaSourceType.LOCATION))
                }
                // Location results are saved under accountName, the id the cache is read by; the
                // saved entities carry a LOCATION owner named accountName.
                cachedSocialMediaService.storeSocialMediaAccounts(accountName, list)
                list
            }
            .toObservable()

    companion object {
        // This is the unit of the 3-unit staleness threshold in getSocialMediaAccountsCache, so
        // changing it to HOURS would expire entries after 3 hours.
        private val CACHE_TIME_UNIT = TimeUnit.DAYS
    }
}
