/*
 * A page of typed results together with a total result count.
 */
package com.galrelor.brandedapp.core.model

data class PageEntity<out T>(
    val totalResultCount: Int,
    val results: List<T>
)
