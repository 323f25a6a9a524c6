package unnamed

import android.util.Log
import android.view.View
import com.garlemex.analytics.R
import deezer.android.podcast.features.podcastselection.picker.PickerListState
import deezer.android.podcast.features.podcastselection.picker.PickerState
import deezer.android.podcast.features.podcastselection.picker.PickerViewModel
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction

// The podcast picker's callbacks, built by PickerViewModel with the kind each call passes (the kind
// selects the action where a class serves two).

/** Clicks of the picker: kind 0, the new podcast cell, opens the welcome screen; kind 1, the header, the claim screen. */
class PickerClickListener(private val viewModel: PickerViewModel, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.stateSubject.onNext(if (kind == 0) PickerState.WelcomeRequested else PickerState.ClaimRequested)
    }
}

/** The error placeholder's retry: the list is loaded again. The kind (10) selects nothing. */
class RetryClickListener(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: PickerViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.loadPodcasts()
    }
}

/** Once the picked podcast is stored, the picker is finished. The kind (6) selects nothing. */
class PodcastStoredAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val viewModel: PickerViewModel) : Action {
    override fun run() {
        viewModel.stateSubject.onNext(PickerState.Finished)
    }
}

/**
 * Stores the picked [podcast] as the podcast selection (its JSON under `KEY_SELECTED_PODCAST`) and
 * sends it to the web tabs. The kind (3) selects nothing.
 */
class StorePodcastAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val settings: SettingsDependencies,
    private val podcast: Podcast
) : Action {
    override fun run() {
        settings.preferences.edit()
            .putString(BridgeCallable.KEY_SELECTED_PODCAST, settings.gson.toJson(podcast))
            .apply()
        SharedEvents.subject.onNext(podcast)
    }
}

/** Combines the loaded podcasts with the time they were loaded at: the podcasts. The kind (4) selects nothing. */
class LoadedPodcastsCombiner(@Suppress("UNUSED_PARAMETER") kind: Int) : BiFunction<List<Podcast>, Long, List<Podcast>> {
    override fun apply(podcasts: List<Podcast>, loadedAt: Long): List<Podcast> = podcasts
}

/** The loaded podcasts: the list of those matching the search, with the new podcast cell. */
class PodcastsLoadedHandler(private val viewModel: PickerViewModel) : (List<Podcast>) -> Unit {
    override fun invoke(podcasts: List<Podcast>) {
        viewModel.listSubject.value = PickerListState.Success(viewModel.router.legoData(podcasts))
    }
}

/** A failed load: the error placeholder, whose retry loads again. */
class PodcastsErrorHandler(private val viewModel: PickerViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val context = viewModel.context
        viewModel.listSubject.value =
            PickerListState.Error(
                ErrorPlaceHolderModel(
                    context.getString(R.string.errormessage_text_sthwentwrongtryorcomebacklater_analytics),
                    context.getString(R.string.generic_action_retry_analytics),
                    viewModel.retryListener.value
                )
            )
    }
}

/** Logs a failed read of the selection for the picker's header. */
class SelectionReadErrorLogger private constructor() : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(TAG, "error on reading the selected podcast", error)
    }

    companion object {
        @JvmField
        val INSTANCE = SelectionReadErrorLogger()
    }
}

/** Logs a failed read of the selection on back. */
class BackSelectionReadErrorLogger private constructor() : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(TAG, "error on reading the selected podcast on back", error)
    }

    companion object {
        @JvmField
        val INSTANCE = BackSelectionReadErrorLogger()
    }
}

/** Logs a failed store of the picked podcast. */
class SelectionStoreErrorLogger private constructor() : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Log.e(TAG, "error on saving the selected podcast", error)
    }

    companion object {
        @JvmField
        val INSTANCE = SelectionStoreErrorLogger()
    }
}

private const val TAG = "PickerViewModel"
