/*
 * Shows the podcast selection layout and presets a cancelled result, so the caller sees
 * cancellation unless something later sets another result.
 */
package deezer.android.podcast.features.podcastselection

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garlemex.analytics.R

internal class PodcastSelectionActivity : AppCompatActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_podcast_selection)
    setResult(Activity.RESULT_CANCELED)
  }
}
