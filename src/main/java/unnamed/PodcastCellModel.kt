package unnamed

import android.view.View
import androidx.databinding.ViewDataBinding
import com.garlemex.analytics.R

/** A podcast of the picker's list: a text cell with the podcast's name; a click picks it. */
class PodcastCellModel(private val podcast: Podcast, private val clickListener: View.OnClickListener) : BindableCell() {

    override fun getId(): String = "podcast_${podcast.id}"

    override fun layoutRes(): Int = R.layout.cell_new_podcast

    override fun bind(binding: ViewDataBinding?) {
        (binding as CellNewPodcastBinding).also {
            it.setText(podcast.name.orEmpty())
            it.setClickListener(clickListener)
        }
    }
}
