/*
 * Keeps a one-element parameter-type array holding Bundle, plus a cache that maps NavArgs classes
 * to reflected methods.
 */
package jetpack.navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.collection.ArrayMap
import java.lang.reflect.Method
import kotlin.reflect.KClass

val bundleParams = arrayOf(Bundle::class.java)

val methodCache = ArrayMap<KClass<out NavArgs>, Method>()
