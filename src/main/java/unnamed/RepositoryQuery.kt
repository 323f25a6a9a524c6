package unnamed

import java.util.concurrent.Callable

/** Reads the stored host of the podcast WebView pages ([kind] 0), or the default one. */
class RepositoryQuery(kind: Int, private val repository: PreferencesHolder) : Callable<String> {

    override fun call(): String =
        repository.preferences.getString("podcast_webview_url_key", "podcast-analytics.example")!!
}
