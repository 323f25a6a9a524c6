package unnamed

import android.net.Uri

/**
 * The base URL of the podcast web pages: https on the podcast WebView host, the one the debug menu
 * edits as `podcast_webview_url_key`.
 */
class WebBaseUrlSource(private val settings: AnalyticsApiSettings) {
    fun get(): String =
        "https://" + settings.preferences.getString("podcast_webview_url_key", "podcast-analytics.example")
}

/** Where the podcast web pages are served. */
class WebConfig(val baseUrlSource: WebBaseUrlSource)

/** Builds the addresses of the podcast web pages and the statements run in them. */
object PageBuilder {
    /** The page at [path] under [baseUrl], with the query [parameters] (encoded). */
    fun buildUrl(path: String, baseUrl: String, vararg parameters: kotlin.Pair<String, String>): String =
        Uri.parse(baseUrl).buildUpon().appendEncodedPath(path).apply {
            parameters.forEach { (name, value) -> appendQueryParameter(name, value) }
        }.build().toString()

    /** A call of the page's function [name] with [argument]. */
    fun buildStatement(name: String, argument: String): String = ScriptCalls.format(name, argument)
}

/** What the add-podcast screen builds its page from. */
class ClaimDependencies(val webConfig: WebConfig) {
    val pageBuilder = PageBuilder
}
