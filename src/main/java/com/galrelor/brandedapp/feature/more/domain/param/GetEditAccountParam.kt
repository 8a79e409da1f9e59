/*
 * GetAccountUrl throws IllegalArgumentException when accountName is null.
 */
package com.galrelor.brandedapp.feature.more.domain.param

data class GetEditAccountParam(val accountName: String?)
