/*
 * Holds a version check result for display, with the store URL kept as text.
 */
package com.galrelor.brandedapp.feature.splash.installsource

data class VersionCheckView(val allowUse: Boolean,
                            val updateAvailable: Boolean,
                            val storeUrl: String?,
                            val title: String?,
                            val message: String?)
