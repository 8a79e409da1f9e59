// Stand-in for the Azure start-up helper, an outside SDK that no registry serves. Its only caller
// is BrandedAppApplication.onCreate; the stand-in lets start-up run and talks to nothing.
package app.startup.azure

import android.app.Application

object AzureHelper {

    @Suppress("UNUSED_PARAMETER")
    fun initSecurely(application: Application) = Unit
}
