package unnamed

import android.content.Intent
import android.view.View
import deezer.android.music.features.content.MusicContentActivity
import deezer.android.music.features.musicselection.MusicSelectionActivity

/**
 * Shows the music home's content in its toolbar: the selected release, whose tap opens the release
 * picker (selection type 1) for the same result as the artist selection.
 */
class StateHandler(private val activity: MusicContentActivity) : (ArtistInfo) -> Unit {
    override fun invoke(content: ArtistInfo) {
        val release = content.release
        val model = MediaSubheaderModel(release.title.orEmpty(), ImageData(release.cover.orEmpty(), 1), View.OnClickListener {
            val intent = Intent(activity, MusicSelectionActivity::class.java)
            intent.putExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", 1)
            activity.startActivityForResult(intent, 6135)
        })
        activity.binding.subheader.apply {
            setHeaderClickListener(model)
            setMediaName(model)
            setMediaPicture(model)
            visibility = View.VISIBLE
        }
    }
}
