package com.galrelor.brandedapp.core.functional

/**
 * Turns responses not flagged as successful into errors, through the given handler; the same
 * transformer as [Ws4ExceptionComposer].
 */
typealias ExceptionComposer<T> = Ws4ExceptionComposer<T>
