package unnamed

import java.util.concurrent.Callable

// The podcast picker's stored selection and where its list sends a picked podcast.

/** Where the picker's list sends a picked podcast. */
interface PodcastPickListener {
    fun onPodcastPicked(o: Any?)
}

/** The stored podcast selection, as the picker reads it: [Selected] with the podcast, or [None]. */
sealed class PickerSelection {
    object None : PickerSelection()

    data class Selected(val podcast: Podcast) : PickerSelection()
}

/**
 * Reads the stored podcast selection as the picker takes it: [BridgeCallable] (the same kind),
 * its result in the picker's shape.
 */
class PickerSelectionCallable(private val kind: Int, private val settings: SettingsDependencies) : Callable<PickerSelection> {
    override fun call(): PickerSelection = when (val selection = BridgeCallable(kind, settings).call()) {
        is PodcastResult.Loaded -> PickerSelection.Selected(selection.podcast)
        PodcastResult.Empty -> PickerSelection.None
    }
}
