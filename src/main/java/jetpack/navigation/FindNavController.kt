/*
 * Looks up the NavController bound to the view with the given id in this activity.
 */
package jetpack.navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.Navigation

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)
