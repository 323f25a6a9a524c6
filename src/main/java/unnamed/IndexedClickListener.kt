package unnamed

import android.view.View
import com.garlemex.creators.features.startup.profileselection.ProfileSelectionFragment
import deezer.android.podcast.features.startup.resetpassword.ResetPasswordFragment

/**
 * Click listeners told apart by their kind, each on its own target: kind 3 selects the music
 * profile of a ProfileSelectionFragment (selectedProfile 1) and unselects the podcast one; kind 9
 * is the password reset's Send.
 */
class IndexedClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as ProfileSelectionFragment).selectProfile(1)
            // The password reset's Send asks for a reset link to the typed email.
            9 -> {
                val fragment = target as ResetPasswordFragment
                fragment.viewModel.value.resetPassword(fragment.binding!!.emailEditText.text.toString())
            }
        }
    }
}
