package unnamed

import android.content.Context
import android.view.View
import com.garlemex.analytics.R

/**
 * The podcast picker's list: the user's podcasts whose name contains the search text, then the
 * "new podcast" cell. A podcast's click goes to [pickListener], the new podcast cell's to
 * [newPodcastListener].
 */
class PodcastPickerRouter(private val context: Context) {

    lateinit var newPodcastListener: View.OnClickListener

    lateinit var pickListener: PodcastPickListener

    /** The search field's text. */
    var query = ""

    fun legoData(podcasts: List<Podcast>): LegoData {
        val matching = podcasts.filter { it.name.orEmpty().contains(query.trim(), ignoreCase = true) }
        val cells = matching.map { podcast -> PodcastCellModel(podcast) { pickListener.onPodcastPicked(podcast) } } +
            NewPodcastCellModel(context.getString(R.string.podcast_picker_new_podcast), newPodcastListener)
        return LegoData(listOf(Section(cells, SpanConfig(1))))
    }
}
