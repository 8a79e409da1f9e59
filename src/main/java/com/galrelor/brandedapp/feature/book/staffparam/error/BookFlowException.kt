/*
 * Unchecked exception that carries only a message string, with no cause attached.
 */
package com.galrelor.brandedapp.feature.book.staffparam.error

class BookFlowException(message: String) : RuntimeException(message)
