/*
 * Open unchecked exception with no message, which subclasses extend for failed requests.
 */
package com.galrelor.brandedapp.core.network.error

open class RequestFailedException : RuntimeException()
