package unnamed

import java.util.concurrent.Callable

/**
 * Reads whether a music account is stored (its email is), for the music login's view model
 * (kind 3, the only kind built).
 */
class PreferencesCall(private val holder: PreferencesHolder, kind: Int) : Callable<Boolean> {
    override fun call(): Boolean = !holder.preferences.getString("music_user_email", "").isNullOrEmpty()
}
