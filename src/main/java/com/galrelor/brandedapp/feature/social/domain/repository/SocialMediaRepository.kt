package com.galrelor.brandedapp.feature.social.domain.repository

import com.galrelor.brandedapp.core.source.Source
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import io.reactivex.Observable

/**
 * For retrieving [SocialMediaEntity]s which can be associated with a [SocialMediaSourceEntity].
 */
interface SocialMediaRepository {

    /**
     * Retrieve a list of [SocialMediaEntity]s for the given source.
     *
     * @param source What record entity is associated with the accounts we are requesting
     *
     * @param sourceId optional id of the source.
     */
    fun getSocialMediaAccounts(source: Source? = null, sourceId: String? = null): Observable<List<SocialMediaEntity>>

    /**
     * Emits the number of accounts linked to the given source. Unlike getSocialMediaAccounts, the
     * source is required here.
     */
    fun countSocialMediaAccounts(source: Source): Observable<Int>
}
