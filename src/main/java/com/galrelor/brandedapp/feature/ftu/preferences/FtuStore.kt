/*
 * Marker interface with no members; PreferenceFtuStore implements it.
 */
package com.galrelor.brandedapp.feature.ftu.preferences

interface FtuStore {

}
