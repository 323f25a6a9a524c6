/*
 * One-off actions that the view model sends to the fragment: finish, go back, run a script in the
 * page, or show a snackbar.
 */
package deezer.android.podcast.features.podcastselection.claim

internal sealed class ClaimState {
  object Success : ClaimState()
  object BackPressed : ClaimState()
  data class CallWebMethod(val statement: String) : ClaimState()
  data class ShowSnack(val message: String) : ClaimState()
}
