/*
 * A pricing option's category; equality compares id, locationId and name together.
 */
package com.galrelor.brandedapp.feature.book.category

data class CategoryOptionEntity(val id: Long, val locationId: Long, val name: String)
