/*
 * Decides whether a section break separates two adjacent items; insertFirst defaults to true.
 */
package com.galrelor.brandedapp.section.model

interface Sectionizer<T> {

    fun shouldInsertSectionBetween(firstItem: T, secondItem: T): Boolean

    fun sectionsEnabled(): Boolean

    fun insertFirst(): Boolean = true

}
