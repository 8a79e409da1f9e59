/*
 * Parses three fixed base URLs once, when the file is loaded, and hands out the same HttpUrl
 * instances through getters.
 */
package com.galrelor.brandedapp.core.data

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

private val versionCheckUrl = "https://version-check.example/".toHttpUrl()
private val bmaUrl = "https://branded.example".toHttpUrl()
private val apiUrl = "https://api.example/".toHttpUrl()
fun getVersionCheckUrl():HttpUrl = versionCheckUrl
fun getBmaUrl():HttpUrl = bmaUrl
fun getApiUrl():HttpUrl = apiUrl
