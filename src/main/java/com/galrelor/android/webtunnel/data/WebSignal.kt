package com.galrelor.android.webtunnel.data

import com.squareup.moshi.JsonClass

/**
 * A signal as the page sends it: the task id, the sender and an optional JSON object payload.
 */
@JsonClass(generateAdapter = true)
data class WebSignal(
    val id: String,
    val senderID: String,
    val payload: Map<String, Any>?
)
