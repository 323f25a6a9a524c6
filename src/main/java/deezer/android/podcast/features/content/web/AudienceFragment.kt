/*
 * Same shared podcast content screen as the analytics one, but backed by an AudienceViewModel
 * obtained from Koin.
 */
package deezer.android.podcast.features.content.web

import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PodcastContentFragment
import deezer.android.podcast.features.content.web.AudienceViewModel

internal class AudienceFragment : PodcastContentFragment() {
  override val viewModel: AudienceViewModel by viewModel()
}
