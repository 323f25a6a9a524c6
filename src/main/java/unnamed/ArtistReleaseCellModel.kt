/*
 * Fills the shared subtitle cell layout with one release and sends a tap on the cell to the
 * release picker's view model.
 */
package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding
import com.garlemex.analytics.R

/** A release in the release picker's list: its cover and title; a tap picks it. */
class ArtistReleaseCellModel(
    private val release: ArtistRelease,
    private val viewModel: ArtistReleasesSearchViewModel,
) : BindableCell() {

    /**
     * The prefix keeps these ids apart from the ids of artist cells, which start with "artist_".
     */
    override fun getId(): String = "release_${release.id}"

    override fun layoutRes(): Int = R.layout.cell_with_subtitle

    override fun bind(binding: ViewDataBinding) {
        (binding as CellWithSubtitleBinding).also {
            it.cellText.text = release.title
            it.cellSubtitle.visibility = View.GONE
            it.root.setOnClickListener { viewModel.onReleaseSelected(release) }
            // A missing cover loads an empty URL. Corner kind 1 differs from the artist cells' 2.
            it.cellPicture.showPicture(ImageData(release.cover.orEmpty(), 1))
        }
    }
}
