/*
 * Defines the app's exception base class and three closed kinds of failure, so error handling can
 * branch on the kind and read the server's codes.
 */
package com.calnovo.core.domain.exception

/** A failure the app knows how to report; [CalnovoErrorType] names the kinds. */
open class CalnovoException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/**
 * Sealed, so a when over the three kinds is exhaustive; ApiError uses its errorMessage as the
 * exception message, and UnexpectedError uses its cause's message.
 */
sealed class CalnovoErrorType(message: String? = null, cause: Throwable? = null) : CalnovoException(message, cause) {

    /** The server answered with an error: its code, the app's internal code and its message. */
    class ApiError(
        val errorCode: String? = null,
        val internalCode: String? = null,
        val errorMessage: String? = null
    ) : CalnovoErrorType(errorMessage)

    /** The server could not be reached. */
    class NetworkError(cause: Throwable? = null) : CalnovoErrorType("Network error", cause)

    /** Anything else. */
    class UnexpectedError(cause: Throwable? = null) : CalnovoErrorType(cause?.message, cause)
}
