/*
 * Enumerates user kinds; the tunnel callbacks fall back to UNKNOWN when no type is mapped.
 */
package com.galrelor.brandedapp.feature.web.domain

enum class UserType {
    CONSUMER, ANONYMOUS, UNKNOWN
}
