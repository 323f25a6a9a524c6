package unnamed

import java.util.concurrent.Callable

/**
 * Reads the podcast selection that [SettingsDependencies] stores (the picked podcast's JSON under
 * `KEY_SELECTED_PODCAST`). The kind the calls pass (2) selects nothing.
 */
class BridgeCallable(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val settings: SettingsDependencies
) : Callable<PodcastResult> {

    override fun call(): PodcastResult =
        settings.preferences.getString(KEY_SELECTED_PODCAST, null)
            ?.let { PodcastResult.Loaded(settings.gson.fromJson(it, Podcast::class.java)) }
            ?: PodcastResult.Empty

    companion object {
        const val KEY_SELECTED_PODCAST = "KEY_SELECTED_PODCAST"
    }
}

/** The settings as the web bridge names them: where the selected podcast is read and cleared. */
typealias PodcastDataSource = SettingsDependencies
