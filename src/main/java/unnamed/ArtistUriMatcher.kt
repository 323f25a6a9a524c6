/*
 * Gives each deep link URI on both configured hosts a code: 1 for an artist page, 2 for a release
 * of an artist.
 */
package unnamed

import android.content.Context
import android.content.UriMatcher
import com.garlemex.analytics.R

class ArtistUriMatcher(context: Context) {
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    init {
        val legacyDeeplinkHost = context.getString(R.string.deeplink_host_legacy_analytics_deezer_url)
        val deeplinkHost = context.getString(R.string.deeplink_host_creators_deezer_url)

        // Each '#' matches one numeric segment, so music/artist/12/release/34 gives 2,
        // music/artist/12 gives 1, and other paths give NO_MATCH.
        uriMatcher.addURI(legacyDeeplinkHost, "music/artist/#/release/#", 2)
        uriMatcher.addURI(deeplinkHost, "music/artist/#/release/#", 2)
        uriMatcher.addURI(legacyDeeplinkHost, "music/artist/#", 1)
        uriMatcher.addURI(deeplinkHost, "music/artist/#", 1)
    }
}
