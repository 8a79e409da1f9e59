package app.auth.okhttp.token.param

import java.util.concurrent.TimeUnit

/**
 * Parameter holder containing both storage and refresh strategy components.
 */
data class OAuthTokenParam(
    // Storage operations
    private val storageDelegate: TokenStorage,
    // Refresh strategy
    private val refreshTokenStrategy: TokenRefreshStrategy,
    
    // Called when the stored token is dropped
    val onTokenDroppedListener: () -> Unit,
    val refreshBuffer: Long,
    val refreshBufferUnits: TimeUnit
) : TokenStorage by storageDelegate,
    TokenRefreshStrategy by refreshTokenStrategy
