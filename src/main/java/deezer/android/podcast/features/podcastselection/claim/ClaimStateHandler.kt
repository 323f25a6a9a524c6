/*
 * Applies each ClaimState event to the fragment's views or host activity. The fragment calls it on
 * the main thread through its events subscription.
 */
package deezer.android.podcast.features.podcastselection.claim

import com.google.android.material.snackbar.Snackbar

internal class ClaimStateHandler(private val fragment: ClaimPodcastFragment) : (ClaimState) -> Unit {
  override fun invoke(state: ClaimState) {
    when (state) {
      is ClaimState.ShowSnack -> Snackbar.make(
        fragment.binding!!.root,
        state.message,
        Snackbar.LENGTH_LONG
      )
        .show()
      is ClaimState.CallWebMethod -> fragment.binding!!.webView.evaluateJavascript(
        state.statement
      ) { }
      // Only acts while the fragment is attached; it opens the podcast view and then finishes the
      // current activity.
      ClaimState.Success -> fragment.activity?.let {
        fragment.startActivity(fragment.podcastIntentProvider.createViewIntent())
        it.finish()
      }
      ClaimState.BackPressed -> fragment.activity?.onBackPressed()
    }
  }
}
