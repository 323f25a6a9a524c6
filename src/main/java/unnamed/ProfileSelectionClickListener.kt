package unnamed

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import com.garlemex.creators.features.startup.profileselection.ProfileSelectionFragment

/**
 * The profile selection's clicks: kind 0 is Continue, which opens the login of the selected
 * profile (1 = music, 2 = podcast); kind 1 selects the podcast profile and unselects the music one.
 * The music profile's button is [IndexedClickListener] kind 3.
 */
class ProfileSelectionClickListener(
    private val fragment: ProfileSelectionFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigate(
                if (fragment.selectedProfile == 1) {
                    R.id.action_profileSelectionFragment_to_musicLoginFragment
                } else {
                    R.id.action_profileSelectionFragment_to_loginFragment
                }
            )
            1 -> fragment.selectProfile(2)
        }
    }
}

/** Selects [profile] (1 = music, 2 = podcast): its button is marked selected, the other one not. */
internal fun ProfileSelectionFragment.selectProfile(profile: Int) {
    selectedProfile = profile
    binding?.run {
        profileMusicWrapper.isSelected = profile == 1
        profilePodcastWrapper.isSelected = profile == 2
    }
}
