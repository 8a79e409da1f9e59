/*
 * Contract for delivering a task's response text back to its sender.
 */
package com.galrelor.android.webtunnel.bridge

interface Responder {
    fun respond(senderId: String, taskId: String, response: String)
}
