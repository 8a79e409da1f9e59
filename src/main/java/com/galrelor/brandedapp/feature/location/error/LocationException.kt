/*
 * Carries no message or cause, and extends Throwable directly rather than Exception.
 */
package com.galrelor.brandedapp.feature.location.error

class LocationException : Throwable()
