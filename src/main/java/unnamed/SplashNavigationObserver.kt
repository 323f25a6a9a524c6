/*
 * Observes splash-screen navigation events. Podcast and Music events launch the matching content
 * activity, and ProfileSelection moves within the navigation graph to the profile selection
 * fragment. The when covers these three cases.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.creators.features.startup.splashscreen.SplashFragment
import deezer.android.music.features.content.MusicContentActivity
import deezer.android.podcast.features.content.PodcastContentActivity

class SplashNavigationObserver(
    private val fragment: SplashFragment
) : (NavigationEvent) -> Unit {

    override fun invoke(t: NavigationEvent) {
        when (t) {
            NavigationEvent.Podcast -> {
                // Context is null when the fragment is detached; the event is then dropped without
                // starting anything.
                val context = fragment.context
                if (context != null) {
                    fragment.startActivity(Intent(context, PodcastContentActivity::class.java))
                }
            }
            NavigationEvent.Music -> {
                val context = fragment.context
                if (context != null) {
                    fragment.startActivity(Intent(context, MusicContentActivity::class.java))
                }
            }
            NavigationEvent.ProfileSelection -> {
                // Uses an empty Bundle and no NavOptions. findNavController throws
                // IllegalStateException if the fragment is not inside a NavHostFragment.
                NavHostFragment.findNavController(fragment).navigate(
                    com.garlemex.analytics.R.id.action_splashFragment_to_profileSelectionFragment,
                    Bundle(),
                    null
                )
            }
        }
    }
}
