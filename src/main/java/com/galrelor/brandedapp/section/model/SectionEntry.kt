/*
 * Entry of a section list: a pricing option carrying a numeric id.
 */
package com.galrelor.brandedapp.section.model

interface SectionEntry: PricingOption {
    val id: Long
}
