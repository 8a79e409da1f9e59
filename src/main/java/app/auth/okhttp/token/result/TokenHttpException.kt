package app.auth.okhttp.token.result

/**
 * HTTP-specific exception for token operations.
 *
 * @param statusCode The HTTP status code
 * @param contentType The content type of the error response
 * @param errorBody The raw error response body as a string
 */
class TokenHttpException(
    val statusCode: Int,
    val contentType: String,
    val errorBody: String
) : Throwable()
