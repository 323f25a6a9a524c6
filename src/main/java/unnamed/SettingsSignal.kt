package unnamed

/** The settings screen's event: the account is disconnected, the app returns home. */
object SettingsSignal
