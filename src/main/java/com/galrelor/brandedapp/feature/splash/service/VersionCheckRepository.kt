/*
 * Declares the version check, which turns a VersionCheckParam and an optional Source into an
 * Observable of VersionCheckEntity results.
 */
package com.galrelor.brandedapp.feature.splash.service

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.splash.domain.VersionCheckEntity
import com.galrelor.brandedapp.feature.splash.domain.param.VersionCheckParam
import io.reactivex.Observable

interface VersionCheckRepository {
    fun checkVersion(source: Source? = null, param: VersionCheckParam): Observable<VersionCheckEntity>
}
