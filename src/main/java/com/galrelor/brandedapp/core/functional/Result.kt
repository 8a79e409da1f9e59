/*
 * Models an operation's outcome as either Success, which carries a value, or Error, which carries
 * a Throwable. Both are built through the companion factories and compared by content.
 */
package com.galrelor.brandedapp.core.functional

sealed class Result<out T> {

    companion object {
        fun <T> success(value: T): Result<T> {
            return Success(value)
        }

        fun <T> failure(error: Throwable): Result<T> {
            return Error(
                error
            )
        }
    }

    class Success<out T>(val value: T) : Result<T>() {
        override fun toString(): String {
            return "Result.Success($value)"
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else {
                // Two Success instances are equal when their values are equal, so equality follows
                // the value's own equals.
                other is Success<*> && this?.value == other.value
            }
        }

        override fun hashCode(): Int {
            // A null value hashes to 0 through Kotlin's nullable hashCode extension, which agrees
            // with equals treating two nulls as equal.
            return value.hashCode()
        }
    }

    class Error<T>(val error: Throwable) : Result<T>() {
        override fun toString(): String {
            return "Result.Error($error)"
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else {
                // Throwable does not override equals, so unless a subclass does, two separately
                // created errors with the same message are not equal.
                other is Error<*> && error == other.error
            }
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }
}
