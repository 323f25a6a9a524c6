package unnamed

import io.reactivex.rxjava3.functions.Action

/** Stores [url] as the host of the podcast WebView pages ([kind] 0). */
class DebugRepositoryTask(
    kind: Int,
    private val repository: PreferencesHolder,
    private val url: String
) : Action {

    override fun run() {
        repository.preferences.edit().putString("podcast_webview_url_key", url).apply()
    }
}
