package com.galrelor.brandedapp.core.data.remote.exception

import java.io.IOException

/**
 * Thrown instead of making a request when the device has no usable network; screens tell it
 * apart from other failures to show the offline message.
 */
class NoNetworkException : IOException()
