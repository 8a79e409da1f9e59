/*
 * Enumerates the two response kinds: VERSION and UNKNOWN.
 */
package com.galrelor.brandedapp.feature.web.domain

enum class ResponseType {
    VERSION, UNKNOWN
}
