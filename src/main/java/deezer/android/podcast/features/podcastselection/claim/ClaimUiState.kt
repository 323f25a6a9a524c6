/*
 * Persistent screen states bound to the layout: loading, ready, or an error with a placeholder
 * message and a retry action.
 */
package deezer.android.podcast.features.podcastselection.claim

import unnamed.ErrorPlaceHolderModel

internal sealed class ClaimUiState {
  data class Error(val errorPlaceHolderModel: ErrorPlaceHolderModel) : ClaimUiState()
  object Loading : ClaimUiState()
  object Ready : ClaimUiState()
}
