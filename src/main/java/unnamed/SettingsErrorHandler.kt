package unnamed

import android.app.Activity
import org.koin.android.ext.android.get

/**
 * Handles the settings screen's events: on [SettingsSignal] (the account is disconnected) it opens
 * the home deep link in a new task, which closes the settings.
 */
class SettingsErrorHandler(private val activity: Activity) : (SettingsSignal) -> Unit {

    override fun invoke(signal: SettingsSignal) {
        activity.startActivity(activity.get<DeepLinkUrls>().createViewIntent())
    }
}
