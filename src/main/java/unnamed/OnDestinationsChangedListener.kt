package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.garlemex.analytics.R

/**
 * The navigator of the podcast home's tabs (`keep_state_fragment` in its graph): a fragment
 * navigator that keeps each tab's fragment, and so its loaded page, when another tab is shown. A
 * tab is added the first time it is shown, then hidden and shown again; the home's back stack only
 * holds the first tab.
 */
@Navigator.Name("keep_state_fragment")
class OnDestinationsChangedListener(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : FragmentNavigator(context, fragmentManager, R.id.content_nav_host_fragment) {

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        val transaction = fragmentManager.beginTransaction()
        val current = fragmentManager.primaryNavigationFragment
        if (current != null) {
            transaction.hide(current)
        }
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, destination.className)
            fragment.arguments = args
            transaction.add(R.id.content_nav_host_fragment, fragment, tag)
        } else {
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commitNow()
        return if (current == null) destination else null
    }
}
