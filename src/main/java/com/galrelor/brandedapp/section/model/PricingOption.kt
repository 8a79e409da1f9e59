/*
 * Declares the section-list row contract; a Factory subclass maps each domain item to its row.
 */
package com.galrelor.brandedapp.section.model

/**
 * A row of a section list; its [Factory] builds the row from a domain item.
 */
interface PricingOption {

    /**
     * Maps a domain item of type D onto the row R shown for it.
     */
    abstract class Factory<D, R> {
        abstract fun map(item: D): R
    }
}
