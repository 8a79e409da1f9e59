/*
 * Domain record of which item kinds are enabled for one location.
 */
package com.galrelor.brandedapp.feature.splash.domain

data class MenuItemTypeEntity(val locationId: Long, val services: Boolean, val products: Boolean,
        val series: Boolean, val giftCertificates: Boolean, val contracts: Boolean, val packages: Boolean)
