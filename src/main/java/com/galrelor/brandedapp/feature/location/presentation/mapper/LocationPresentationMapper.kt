/*
 * Builds list and detail display models from a LocationEntity. The list mapper formats the street,
 * a "City, STATE ZIP" line and, when both the user's and the location's coordinates are known, a
 * distance string in the requested unit. The detail mapper also builds four ActivityResult
 * actions, each pairing a flag with an Intent. The maps action takes its flag from the caller's
 * mapsResultOk. The website, phone and email actions are flagged only when their field is
 * non-empty and isActionable accepts the Intent through the context's PackageManager.
 */
package com.galrelor.brandedapp.feature.location.presentation.mapper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galrelor.brandedapp.intent.isActionable
import com.galrelor.brandedapp.text.toEmailUri
import com.galrelor.brandedapp.text.toMapUri
import com.galrelor.brandedapp.text.toTelUri
import com.galrelor.brandedapp.core.activity.ActivityResult
import com.galrelor.brandedapp.feature.location.domain.DistanceUnit
import com.galrelor.brandedapp.feature.location.domain.GeolocationEntity
import com.galrelor.brandedapp.feature.location.domain.LocationEntity
import com.galrelor.brandedapp.feature.location.presentation.LocationDetailView
import com.galrelor.brandedapp.feature.location.presentation.LocationView
import java.text.DecimalFormat
import kotlin.math.roundToLong

/**
 * With the defaults of no user location and miles, distance stays null.
 */
fun LocationEntity.toListPresentation(
        userLocation: GeolocationEntity? = null,
        distanceUnit: DistanceUnit = DistanceUnit.MILES): LocationView {

    val streetOne = address.street1
    val cityStatePostalCode = "${address.city}, ${address.state.code} ${address.zip}"
    var distance: String? = null

    // Read into a local value so the null check below can smart-cast it.
    val entityGeolocation = geolocation
    if (userLocation != null && entityGeolocation != null) {
        val distanceFromUser = userLocation.distanceTo(entityGeolocation, distanceUnit)
        with(distanceFromUser) {
            // Above 10 units the value is rounded to a whole number, so 12.6 becomes "13". At 10
            // or below one decimal is kept, so 3.46 becomes "3.5" and 10 becomes "10.0".
            if (this > 10) {
                distance = this.roundToLong().toString()
            } else {
                DecimalFormat("0.0").format(this).let {
                    distance = it
                }
            }
        }
    }

    return LocationView(
            locationId = id,
            accountName = accountName,
            title = businessName,
            address = streetOne,
            cityStatePostalCode = cityStatePostalCode,
            distance = distance
    )
}

fun LocationEntity.toDetailPresentation(context: Context, mapsResultOk: Boolean): LocationDetailView {
    val streetOne = address.street1
    val streetTwo = address.street2
    val isTwoLine = address.street2.isNotBlank()
    val cityStatePostalCode = "${address.city}, ${address.state.code} ${address.zip}"

    // The map query joins both street lines and the city line into one string before toMapUri
    // converts it.
    val streetAddress = "$streetOne, $streetTwo"
    val googleSearchData = "$streetAddress, $cityStatePostalCode".toMapUri()
    val googleMapsAction = ActivityResult(mapsResultOk, Intent(Intent.ACTION_VIEW, googleSearchData))

    val websiteIntent = Intent(Intent.ACTION_VIEW, Uri.parse(website))
    // Because of the && short-circuit, isActionable is not queried when website is empty.
    val isWebsiteActionable = website.isNotEmpty() && websiteIntent.isActionable(packageManager = context.packageManager)
    val websiteAction = ActivityResult(isWebsiteActionable, websiteIntent)

    // Only leading and trailing spaces are trimmed before the tel URI is built, while the
    // emptiness check below tests the untrimmed phone.
    val phoneDialerIntent = Intent(Intent.ACTION_DIAL, phone.trim(' ').toTelUri())
    val isPhoneActionable = phone.isNotEmpty() && phoneDialerIntent.isActionable(packageManager = context.packageManager)
    val phoneAction = ActivityResult(isPhoneActionable, phoneDialerIntent)

    val emailAppIntent = Intent(Intent.ACTION_VIEW, email.toEmailUri())
    val isEmailActionable = email.isNotEmpty() && emailAppIntent.isActionable(packageManager = context.packageManager)
    val emailAction = ActivityResult(isEmailActionable, emailAppIntent)

    return LocationDetailView(
            businessName = businessName,
            address = streetOne,
            address2 = streetTwo,
            showAddress2 = isTwoLine,
            addressStateCityZip = cityStatePostalCode,
            googleMapsAction = googleMapsAction,
            emailAction = emailAction,
            phoneAction = phoneAction,
            websiteAction = websiteAction
    )
}
