/*
 * Kinds of entries the home menu can show, used by HomeMenuItem.type.
 */
package com.galrelor.brandedapp.feature.home.state

enum class HomeMenuType {
    SERVICES, APPOINTMENTS, LOCATIONS, STAFF, BUY, BUY_GIFT_CERTIFICATES, BUY_SERIES, FOLLOW_US
}
