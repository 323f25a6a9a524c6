package unnamed

/** The app's settings as the music login's view model receives them; it reads none of them. */
class SettingsStore
