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
 * The navigator of the music and podcast homes' tabs: each tab's fragment is created once, then shown or
 * hidden, so a tab keeps its page while another is shown. Only the first tab enters the back stack:
 * switching tabs adds no entry.
 */
@Navigator.Name("content_fragment")
class ContentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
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
