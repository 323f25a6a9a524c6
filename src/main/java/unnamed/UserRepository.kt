package unnamed

import android.content.SharedPreferences

/**
 * The stored podcast account as the web tabs' pages need it: its token, and where the pages are
 * served.
 */
class UserRepository(private val preferences: SharedPreferences, val webConfig: WebConfig) {
    /** The token of the stored podcast account; empty when none is stored. */
    val token: String
        get() = preferences.getString("podcast_user_token", null).orEmpty()
}
