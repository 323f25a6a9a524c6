package unnamed

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.garlemex.analytics.R

/** An artist in the artist picker's list: its picture and name; a tap picks it. */
class ArtistCellModel(private val artist: Artist, private val navigator: ArtistNavigator) : BindableCell() {

    override fun getId(): String = "artist_${artist.id}"

    override fun layoutRes(): Int = R.layout.cell_with_subtitle

    override fun bind(binding: ViewDataBinding) {
        (binding as CellWithSubtitleBinding).also {
            it.cellText.text = artist.name
            it.cellSubtitle.visibility = View.GONE
            it.root.setOnClickListener { navigator.listener?.onArtistSelected(artist) }
            it.cellPicture.showPicture(ImageData(artist.picture.orEmpty(), 2))
        }
    }
}

/** Loads the picture into the view, its corners rounded as the picture's kind says. */
internal fun ImageView.showPicture(imageData: ImageData) {
    Glide.with(this)
        .load(imageData.imageUrl())
        .transform(RoundedCorners(resources.getDimensionPixelSize(ImageCorners.dimensionRes(imageData.corner))))
        .into(this)
}
