/*
 * Marker interface that adds nothing to Responder; WebViewBridge implements it.
 */
package com.galrelor.android.webtunnel.bridge

interface ResponseTarget : Responder
