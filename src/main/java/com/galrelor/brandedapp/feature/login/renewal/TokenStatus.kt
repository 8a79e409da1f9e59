/*
 * Decides from the status code alone: only 400 and 401 return true.
 */
package com.galrelor.brandedapp.feature.login.renewal

import app.auth.okhttp.token.result.TokenHttpException

fun TokenHttpException.shouldDropToken(): Boolean {
    return this.statusCode == 400 || this.statusCode == 401
}
