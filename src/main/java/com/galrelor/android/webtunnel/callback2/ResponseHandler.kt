/*
 * Contract for sending raw response text for a task id.
 */
package com.galrelor.android.webtunnel.callback2

interface ResponseHandler {
    fun respond(taskId: String, response: String)
    val taskId: String
}
