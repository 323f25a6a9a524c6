/*
 * Builds deep link URLs from string resources as scheme + "://" + host + path, plus an intent that
 * opens the home URL.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.garlemex.analytics.R

class DeepLinkUrls(context: Context) {
    val shareUrl: String
    val settingsUrl: String
    val debugMenuUrl: String
    val homeUrl: String

    init {
        val deepLinkScheme = context.getString(R.string.deeplink_scheme_deezer_creators) + "://"

        val host = deepLinkScheme + context.getString(R.string.deeplink_host_creators_deezer_url)

        shareUrl = host + context.getString(R.string.deeplink_path_share_menu)
        settingsUrl = host + context.getString(R.string.deeplink_path_settings)
        debugMenuUrl = host + context.getString(R.string.deeplink_path_debug_menu)

        homeUrl = host + "/"
    }

    fun createViewIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(homeUrl)).apply {
            // NEW_TASK with CLEAR_TASK clears any existing task of the target activity before it
            // starts, so the home screen becomes the root of a fresh task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
