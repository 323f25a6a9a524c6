package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Helpers the code calls as `AndroidExtensions.x(..)`: extension members kept in the files of their part. */
object AndroidExtensions {

    // Issue 3 (H1), library names: ViewBindings.findChildViewById and NavigationUI under these
    // names.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun setupWithNavController(navigationBar: BottomNavigationView, navController: NavController) =
        NavigationUI.setupWithNavController(navigationBar, navController)
}
