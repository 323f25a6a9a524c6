package unnamed

import android.view.View
import com.garlemex.creators.features.startup.profileselection.ProfileSelectionFragment

/**
 * Click listeners told apart by their kind, each on its own target: kind 3 selects the music
 * profile of a ProfileSelectionFragment (selectedProfile 1) and unselects the podcast one.
 */
class IndexedClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as ProfileSelectionFragment).selectProfile(1)
            // Kind 9 (the password reset's send button, part W1B) goes here.
        }
    }
}
