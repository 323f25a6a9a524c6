package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Small helpers that the code calls through one name across unrelated parts. Members called from
 * Java are @JvmStatic members here; those called from Kotlin only are extension members
 * (`fun DslHelpers.x(..)`) kept in the files of the part that uses them.
 */
object DslHelpers {

    // Issue 3 (H1), library names: ViewBindings.findChildViewById and NavigationUI under these
    // names. Members, not extensions, because the callers import only DslHelpers.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun setupWithNavController(navigationBar: BottomNavigationView, navController: NavController) =
        NavigationUI.setupWithNavController(navigationBar, navController)
}
