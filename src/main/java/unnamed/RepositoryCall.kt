package unnamed

import java.util.concurrent.Callable

/**
 * Reads one stored host of the debug menu: [kind] 0 the music API, 1 the music WebView pages, 2
 * the podcast API. With none stored, the default host; the API hosts are read by the clients' own
 * host suppliers, so the menu shows the host the clients call.
 */
class RepositoryCall(private val repository: PreferencesHolder, private val kind: Int) : Callable<String> {

    override fun call(): String = when (kind) {
        0 -> HostSupplier(0, AnalyticsApiSettings(repository.preferences)).call() as String
        1 -> repository.preferences.getString("music_webview_url_key", "music-analytics.example")!!
        else -> PodcastHostSupplier(AnalyticsApiSettings(repository.preferences)).call()
    }
}
