package com.galrelor.brandedapp.core.data.remote.exception

/**
 * Handler for the customer account calls (create account, reset password): a response not
 * flagged as successful becomes a [ServerException].
 */
@JvmField
val CustomerAuthExceptionHandler = Ws4ExceptionHandler()
