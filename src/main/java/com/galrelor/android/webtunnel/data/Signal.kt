/*
 * Immutable message naming its sender and task, with its payload as raw text.
 */
package com.galrelor.android.webtunnel.data

data class Signal(
    val senderId: String,
    val taskId: String,
    val payload: String
)
