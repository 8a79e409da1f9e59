/*
 * Builds a LocationDetails by zipping three lookups: the location from GetLocation, whether the
 * account name has any social media accounts, and the location's selectStaff booking flag.
 * Observable.zip pairs emissions by position, so one LocationDetails comes out for each complete
 * triple, and an error from any source fails the result. The private objects map each source to
 * the value the combiner expects.
 */
package com.galrelor.brandedapp.feature.location.distance

import com.galrelor.brandedapp.core.model.interactor.ObservableInteractor
import com.galrelor.brandedapp.feature.location.distance.result.LocationDetails
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.domain.param.GetLocationDetailsParam
import com.galrelor.brandedapp.feature.social.domain.SocialMediaEntity
import com.galrelor.brandedapp.feature.social.domain.interactor.GetSocialMediaAccounts
import com.galrelor.brandedapp.feature.social.domain.param.GetSocialMediaAccountsParam
import com.galrelor.brandedapp.feature.splash.domain.LocationBookingSettingsEntity
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3

class GetLocationDetails(
    private val getLocation: GetLocation,
    private val getSocialMediaAccounts: GetSocialMediaAccounts,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : ObservableInteractor<GetLocationDetailsParam, LocationDetails> {

    fun locationDetails(param: GetLocationDetailsParam): Observable<LocationDetails> {
        // Zip waits for all three sources to emit; if one completes without emitting, no details
        // are produced. For example, two location emissions with one emission from each other
        // source give one LocationDetails.
        return Observable.zip(
            getLocation.execute(param.locationId),
            getSocialMediaAccounts
                .execute(GetSocialMediaAccountsParam(param.accountName))
                .map(SocialAccountsCheck),
            getLocationBookingSettings
                .execute(param.locationId)
                .map(BookingEnabledCheck),
            LocationDetailsCombiner
        )
    }

    override fun execute(param: GetLocationDetailsParam?): Observable<LocationDetails> {
        // A null param yields an IllegalArgumentException error without starting any lookup.
        param?.let {
            return locationDetails(param)
        } ?: return Observable.error(IllegalArgumentException())
    }

    private object LocationDetailsCombiner : Function3<LocationEntity, Boolean, Boolean, LocationDetails> {

        override fun apply(
            locationResult: LocationEntity,
            hasSocialMediaAccountsResult: Boolean,
            selectStaffResults: Boolean
        ): LocationDetails {
            // The third flag is whatever BookingEnabledCheck produced, that is the settings'
            // selectStaff value.
            return LocationDetails(
                locationResult,
                hasSocialMediaAccountsResult,
                selectStaffResults
            )
        }
    }

    private object SocialAccountsCheck : Function<List<SocialMediaEntity>, Boolean> {

        override fun apply(t: List<SocialMediaEntity>): Boolean {
            // Any non-empty list counts as having accounts; the entries themselves are not
            // inspected.
            return t.isNotEmpty()
        }
    }

    private object BookingEnabledCheck :
        Function<LocationBookingSettingsEntity, Boolean> {

        override fun apply(t: LocationBookingSettingsEntity): Boolean {
            // Only selectStaff is passed on; every other settings field is dropped.
            return t.selectStaff
        }
    }
}
