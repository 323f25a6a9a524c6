package unnamed

/** The shared settings DefaultSettingsBlock gives. Nothing reads a member of it. */
object DefaultSettings
