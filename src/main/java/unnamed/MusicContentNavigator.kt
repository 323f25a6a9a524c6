/*
 * Handles a music content navigation by starting MusicSelectionActivity for a result from the held
 * MusicContentActivity.
 */
package unnamed

import android.content.Intent

import deezer.android.music.features.content.MusicContentActivity
import deezer.android.music.features.musicselection.MusicSelectionActivity

import kotlin.NoWhenBranchMatchedException

class MusicContentNavigator(activity: MusicContentActivity) : (MusicContentNavigation) -> Unit {
    val activity = activity

    override fun invoke(navigation: MusicContentNavigation) {
        // Only GO_TO_MUSIC_SELECTION is handled; any other navigation throws
        // NoWhenBranchMatchedException.
        when(navigation) {
            is MusicContentNavigation.GO_TO_MUSIC_SELECTION -> {
                // The selection type extra is 0, and request code 6135 comes back to the
                // activity's onActivityResult, so the handling there must use the same number.
                val intent = Intent(activity, MusicSelectionActivity::class.java)
                intent.putExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", 0)
                activity.startActivityForResult(intent, 6135)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
