/*
 * GetBuyOptionUrl maps the combination of these two flags to a string.
 */
package com.galrelor.brandedapp.feature.more.domain.param

data class BuyOptionPathSegmentsParam(val series: Boolean, val giftCard: Boolean)
