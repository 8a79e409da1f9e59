/*
 * Answers version checks from the local cache, from the remote API, or from both in sequence,
 * depending on the requested source. Network results are converted to the domain model with the
 * requested version, written to the cache, and then emitted. Cache reads use the same version as
 * their lookup key, and both paths subscribe on the IO scheduler.
 */
package com.galrelor.brandedapp.feature.splash.repository

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.core.feature.config.domain.ConfigurationRepository
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toCache
import com.galrelor.brandedapp.feature.splash.data.cache.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.db.VersionCheckDao
import com.galrelor.brandedapp.feature.splash.data.remote.mapper.toDomain
import com.galrelor.brandedapp.feature.splash.data.remote.api.VersionCheckApi
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.domain.param.VersionCheckParam
import com.galrelor.brandedapp.feature.splash.service.VersionCheckRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VersionCheckRepositoryImpl(
    val configurationRepository: ConfigurationRepository,
    val remoteVersionCheckService: VersionCheckApi,
    val cacheVersionCheckService: VersionCheckDao
) : VersionCheckRepository {

    // Without a source, the cached result is emitted first, followed by the network one.
    override fun checkVersion(source: Source?, param: VersionCheckParam): Observable<VersionCheckEntity> = source?.let {
        // The when always yields an observable, so the concatenation below is used only when
        // source is null.
        when (it) {
            is Source.Cache -> checkVersionCache(param)
            is Source.Network -> checkVersionNetwork(param)
        }
    } ?: Observable.concat(checkVersionCache(param), checkVersionNetwork(param))

    private fun checkVersionNetwork(param: VersionCheckParam): Observable<VersionCheckEntity> {
        // getApiKey runs when this observable is built, not when it is subscribed. In the
        // concatenated case, that happens before the cache is read.
        return remoteVersionCheckService.fetchConfig(
                "android",
                param.version,
                configurationRepository.getApiKey()
        )
                .subscribeOn(Schedulers.io())
                .map {
                    val cacheVersion = it.toDomain(param.version)
                    // The cache write runs inside map on the IO thread. If insert throws, the
                    // stream errors and the entity is not emitted.
                    cacheVersionCheckService.insert(cacheVersion.toCache())
                    cacheVersion
                }
                .toObservable()
    }

    private fun checkVersionCache(param: VersionCheckParam): Observable<VersionCheckEntity> {
        // If this read errors, a concatenated check ends there and the network observable is never
        // subscribed.
        return cacheVersionCheckService.findByVersion(param.version).subscribeOn(Schedulers.io())
                .map { it.toDomain() }
                .toObservable()
    }
}
