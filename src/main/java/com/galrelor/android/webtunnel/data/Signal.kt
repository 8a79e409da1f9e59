package com.galrelor.android.webtunnel.data

internal data class Signal(
    val senderId: String,
    val taskId: String,
    val payload: String
)
