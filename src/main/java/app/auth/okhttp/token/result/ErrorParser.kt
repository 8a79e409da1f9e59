/*
 * Packs a failed response's status code, content type and body text, read once through string(),
 * into a TokenHttpException.
 */
package app.auth.okhttp.token.result

import okhttp3.ResponseBody

internal object ErrorParser {
    fun parseError(errorResponse: ResponseBody?, code: Int): TokenHttpException {
        val contentType = errorResponse?.contentType()?.toString() ?: ""
        val rawBody = errorResponse?.string() ?: ""
        return TokenHttpException(code, contentType, rawBody)
    }
}
