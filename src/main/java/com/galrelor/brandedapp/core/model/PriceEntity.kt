/*
 * Holds an amount of money in one currency. Equality and hashing ignore BigDecimal scale, so 1.0
 * and 1.00 in the same currency are equal.
 */
package com.galrelor.brandedapp.core.model

import java.math.BigDecimal
import java.util.Currency

class PriceEntity(
    val price:BigDecimal,
    val currency: Currency
) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (javaClass != other?.javaClass)
            return false

        other as PriceEntity

        if(price.compareTo(other.price)!=0)
            return false

        // Currencies are compared by their ISO code rather than by instance.
        if(currency.currencyCode!=other.currency.currencyCode)
            return false

        return true
    }

    override fun hashCode(): Int {
        // Scale-independent, matching the compareTo-based equality above
        var result = price.stripTrailingZeros().hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }
}
