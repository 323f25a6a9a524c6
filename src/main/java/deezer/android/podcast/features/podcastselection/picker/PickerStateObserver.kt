/*
 * Translates each PickerState from the view model's subject into a UI action on its fragment:
 * finishing the activity with a result code, binding the loaded header, showing a confirmation
 * dialog, or navigating to the welcome or claim screen. The fragment subscribes it on the main
 * thread and disposes it in onDestroyView.
 */
package deezer.android.podcast.features.podcastselection.picker

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.garlemex.analytics.R
import unnamed.DismissDialogListener

class PickerStateObserver(private val fragment: PodcastPickerFragment) : (PickerState) -> Unit {

    override fun invoke(state: PickerState) {
        when (state) {
            is PickerState.Finished -> {
                // With no activity attached the state is dropped; otherwise the caller receives
                // result 1 for Finished, against 0 for Cancelled.
                fragment.activity?.let { activity ->
                    activity.setResult(RESULT_USER_DID_SOMETHING)
                    activity.finish()
                }
            }
            is PickerState.ItemsLoaded -> {
                // Reveals the list and binds the header; executePendingBindings applies the
                // binding now instead of on the next frame.
                fragment.binding!!.recyclerView.visibility = View.VISIBLE
                fragment.binding!!.setHeader(state.item)
                fragment.binding!!.executePendingBindings()
            }
            is PickerState.Cancelled -> {
                fragment.activity?.let { activity ->
                    activity.setResult(RESULT_USER_NOT_DID_ANYTHING)
                    activity.finish()
                }
            }
            is PickerState.BackPressed -> {
                fragment.context?.let{
                    // The dialog only informs: OK just dismisses it, and the back press that led
                    // here was already consumed by the fragment's callback, so the screen stays
                    // open. Without a context no dialog is shown.
                    AlertDialog.Builder(it)
                            .setCancelable(true)
                            .setMessage(R.string.podcast_picker_back_confirmation)
                            .setPositiveButton(R.string.ok, DismissDialogListener())
                            .create()
                            .show()
                }
            }
            is PickerState.WelcomeRequested -> NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_pickerFragment_to_welcomeFragment, Bundle(), null)
            is PickerState.ClaimRequested -> NavHostFragment.findNavController(fragment)
                    .navigate(R.id.action_pickerFragment_to_claimFragment, Bundle(), null)
        }
    }

    companion object {
        private const val RESULT_USER_DID_SOMETHING = 1
        private const val RESULT_USER_NOT_DID_ANYTHING = 0
    }
}
