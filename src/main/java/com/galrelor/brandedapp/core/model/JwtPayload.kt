/*
 * Marker interface that bounds the payload types Jwt.parse accepts.
 */
package com.galrelor.brandedapp.core.model

interface JwtPayload
