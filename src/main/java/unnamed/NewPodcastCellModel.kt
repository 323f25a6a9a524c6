/*
 * List cell with a fixed id that binds its text and click listener into the new-podcast layout's
 * binding.
 */
package unnamed

import android.view.View

import androidx.databinding.ViewDataBinding

import com.garlemex.analytics.R

class NewPodcastCellModel(text: String, val clickListener: View.OnClickListener) : BindableCell() {
    val text: CharSequence = text

    override fun getId(): String {
        return "new_podcast_cell"
    }

    override fun layoutRes(): Int = R.layout.cell_new_podcast

    override fun bind(binding: ViewDataBinding?) {
        (binding as CellNewPodcastBinding).also {
            it.setText(text)
            it.setClickListener(clickListener)
        }
    }
}
