package unnamed

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_profile_selection. The two profile buttons are also the profiles'
 * wrappers: selecting one marks it selected.
 */
class FragmentProfileSelectionBinding(
    private val rootView: ConstraintLayout,
    val continueButton: TextView,
    val musicProfileUserButton: AppCompatImageView,
    val musicProfileUserTitle: TextView,
    val podcastProfileUserButton: AppCompatImageView,
    val podcastProfileUserTitle: TextView,
    val subtitleView: TextView,
    val titleView: TextView,
) : ViewBinding {

    val profileMusicWrapper: AppCompatImageView
        get() = musicProfileUserButton

    val profilePodcastWrapper: AppCompatImageView
        get() = podcastProfileUserButton

    override fun getRoot(): ConstraintLayout = rootView
}
