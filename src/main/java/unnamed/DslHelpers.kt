package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Small helpers that the code calls through one name across unrelated parts: members here (Java
 * callers need @JvmStatic); callers outside package unnamed import only the object, so extension
 * members serve callers inside the package alone.
 */
object DslHelpers {

    // Issue 3 (H1), library names: ViewBindings.findChildViewById and NavigationUI under these
    // names. Members, not extensions, because the callers import only DslHelpers.

    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    fun setupWithNavController(navigationBar: BottomNavigationView, navController: NavController) =
        NavigationUI.setupWithNavController(navigationBar, navController)

    // Analytics: the parameter bundle of an event

    fun eventBundle(analytics: AnalyticsContext, key1: String, value1: String?, key2: String, value2: String?) =
        StringBuilders.bundleOf(analytics, key1, value1, key2, value2)

    // Tag manager script runtime (BuiltinFunction): argument and state checks

    /**
     * Fails with IllegalArgumentException when [condition] is false.
     */
    @JvmStatic
    fun require(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    /**
     * Fails with IllegalStateException when [condition] is false.
     */
    @JvmStatic
    fun requireState(condition: Boolean) {
        if (!condition) throw IllegalStateException()
    }

    /**
     * Gives [value], failing with NullPointerException when it is null.
     */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T {
        if (value == null) throw NullPointerException()
        return value
    }
}
