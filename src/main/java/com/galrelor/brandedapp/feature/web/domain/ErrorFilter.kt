/*
 * A single-method interface, usable as a lambda, that decides whether a throwable is accepted.
 */
package com.galrelor.brandedapp.feature.web.domain

fun interface ErrorFilter {
    fun accepts(throwable: Throwable): Boolean
}
