package app.auth.okhttp.token.param

/**
 * Marker interface.
 */
interface TokenMarker
