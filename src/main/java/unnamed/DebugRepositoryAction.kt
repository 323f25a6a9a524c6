package unnamed

import io.reactivex.rxjava3.functions.Action

/**
 * Stores [url] as one host of the debug menu: [mode] 0 the music API, 1 the music WebView pages,
 * 2 the podcast API.
 */
class DebugRepositoryAction(
    private val repository: PreferencesHolder,
    private val url: String,
    private val mode: Int
) : Action {

    override fun run() {
        val key = when (mode) {
            0 -> "music_api_url_key"
            1 -> "music_webview_url_key"
            else -> "podcast_api_url_key"
        }
        repository.preferences.edit().putString(key, url).apply()
    }
}
