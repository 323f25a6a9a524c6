package unnamed

import android.content.Context
import android.view.View
import com.garlemex.analytics.R

/**
 * The podcast picker's list: the user's podcasts whose name contains the search text, then the
 * "new podcast" cell. A podcast's click goes to [e], the new podcast cell's to [d].
 */
class rw0(private val context: Context) {

    lateinit var d: View.OnClickListener

    lateinit var e: qi

    /** The search field's text. */
    var query = ""

    fun legoData(podcasts: List<Podcast>): LegoData {
        val matching = podcasts.filter { it.name.orEmpty().contains(query.trim(), ignoreCase = true) }
        val cells = matching.map { podcast -> PodcastCellModel(podcast) { e.a(podcast) } } +
            NewPodcastCellModel(context.getString(R.string.podcast_picker_new_podcast), d)
        return LegoData(listOf(Section(cells, SpanConfig(1))))
    }
}
