/*
 * Hosts the music selection flow: it presets a cancelled result, reads an int extra naming the
 * first picker, inflates the navigation graph, makes that picker its start destination and
 * installs the graph on the host fragment's controller.
 */
package deezer.android.music.features.musicselection

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R

class MusicSelectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_selection)

        setResult(Activity.RESULT_CANCELED)

        // 0 starts on the artists picker, 1 on the artist releases picker
        val selectionType = intent.getIntExtra("KEY_MUSIC_SELECTION_TYPE_EXTRA", DEFAULT_SELECTION_TYPE)
        val graphId = when (selectionType) {
            0 -> R.id.artistsPickerFragment
            1 -> R.id.artistReleasesPickerFragment
            else -> error("Unknown selection type")
        }
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.navigation_music_selection_graph)
        // Set before the graph is assigned, because assigning it navigates to the start
        // destination; a missing extra falls back to 0, the artists picker, and any value other
        // than 0 or 1 throws IllegalStateException.
        graph.startDestination = graphId
        navController.graph = graph
    }

    companion object {
        const val DEFAULT_SELECTION_TYPE = 0
    }
}
