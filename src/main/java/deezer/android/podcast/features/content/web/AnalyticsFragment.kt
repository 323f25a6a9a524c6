/*
 * Supplies the shared podcast content screen with an AnalyticsViewModel, resolved lazily through
 * Koin's viewModel delegate.
 */
package deezer.android.podcast.features.content.web

import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PodcastContentFragment
import deezer.android.podcast.features.content.web.AnalyticsViewModel

internal class AnalyticsFragment : PodcastContentFragment() {
  override val viewModel: AnalyticsViewModel by viewModel()
}
