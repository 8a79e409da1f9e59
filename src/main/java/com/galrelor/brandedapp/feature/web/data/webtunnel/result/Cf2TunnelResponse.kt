package com.galrelor.brandedapp.feature.web.data.webtunnel.result

import com.squareup.moshi.JsonClass

/**
 * A tunnel reply is either a Success that carries data or an Error that carries an error payload,
 * each typed by T.
 */
sealed class Cf2TunnelResponse {
  @JsonClass(generateAdapter = true)
  class Success<T>(val data: T) : Cf2TunnelResponse()

  @JsonClass(generateAdapter = true)
  class Error<T>(val error: T) : Cf2TunnelResponse()
}
