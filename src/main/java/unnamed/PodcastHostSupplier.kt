package unnamed

import java.util.concurrent.Callable

/** Reads the podcast API host, the one the debug menu edits as `podcast_api_url_key`. */
class PodcastHostSupplier(private val settings: AnalyticsApiSettings) : Callable<String> {
    override fun call(): String =
        settings.preferences.getString("podcast_api_url_key", "api-podcast-analytics.example")!!
}
