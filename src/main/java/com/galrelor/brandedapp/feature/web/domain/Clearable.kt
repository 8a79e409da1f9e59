/*
 * Declares one no-argument clear operation for implementers to provide.
 */
package com.galrelor.brandedapp.feature.web.domain

interface Clearable {
    fun clear()
}
